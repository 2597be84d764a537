package org.fenrevio.shruti

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.android.vending.billing.IInAppBillingService
import com.android.vending.billing.PlayBillingServiceStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as a user does: the launcher activity, then each activity it starts, to the one that
 * stays (with the Play Store's billing in place). [laterLaunch] grants the microphone and counts a first
 * launch before, so the tuner shows. [playStore] is the billing service the Play Store answers with.
 */
object Launcher {
    @JvmStatic
    @JvmOverloads
    fun launch(laterLaunch: Boolean = true, playStore: IInAppBillingService.Stub = PlayBillingServiceStandIn()): Activity {
        val app = RuntimeEnvironment.getApplication()
        PlayStore.install(app, playStore)
        if (laterLaunch) {
            follow(app.packageManager.getLaunchIntentForPackage(app.packageName))
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        }
        return follow(app.packageManager.getLaunchIntentForPackage(app.packageName))
    }

    /** Starts [start] and each activity it starts in turn; returns the last. */
    @JvmStatic
    fun follow(start: Intent?): Activity {
        var intent = start
        var activity: Activity? = null
        while (intent != null) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
        }
        return activity!!
    }
}
