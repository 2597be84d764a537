/*
 * Abstract mapping from notification actions to the activities an app opens, plus the extras for
 * the launch; subclasses name the activity classes and may override buildExtras.
 */
package org.fenrevio.common.components.notification

import android.app.Activity
import android.os.Bundle

abstract class NotificationRouter {

  abstract fun getActionActivityClass(): Class<out ActionActivity>

  abstract fun getMainActivityClass(): Class<out Activity>

  abstract fun getPremiumActivityClass(): Class<out Activity>

  abstract fun getActivityClass(activityName: String?): Class<out Activity>?

  open fun buildExtras(action: String?, category: String?): Bundle {
    val extras = Bundle()
    when {
      // Only the "premium" action adds flags; any other action, including null, yields an empty
      // Bundle.
      action == "premium" -> applyPremiumFlags(extras)
    }
    return extras
  }

  private fun applyPremiumFlags(extras: Bundle) {
    extras.putBoolean("allow_promo", false)
    extras.putBoolean("show_premium_dialog", true)
  }
}
