/*
 * Maps notification screen names to the activity classes a notification opens, and turns a
 * notification's JSON extras string into a Bundle. getActivityClass goes through the overridable
 * getters, so changing a getter also changes where its screen name leads. buildExtras starts from
 * the base class's bundle and adds flags only for the tuner screen.
 */
package org.fenrevio.shruti.notification

import android.app.Activity
import android.os.Bundle
import app.util.StringUtils
import org.json.JSONException
import org.json.JSONObject
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.notification.ActionActivity
import org.fenrevio.common.components.notification.NotificationRouter
import org.fenrevio.shruti.intro.SplashScreenActivity
import org.fenrevio.shruti.tuner.TunerActivity

class ActivityClassProvider : NotificationRouter() {

    private val tunerActivity = TunerActivity::class.java
    private val splashActivity = SplashScreenActivity::class.java
    private val actionActivity = ActionActivity::class.java
    private val premiumActivity = TunerActivity::class.java

    override fun getActionActivityClass(): Class<out ActionActivity> {
        return actionActivity
    }

    /**
     * Null or unknown names, such as "settings", fall to getMainActivityClass, which returns the
     * splash screen.
     */
    override fun getActivityClass(screenName: String?): Class<out Activity> {
        return when (screenName) {
            "premium" -> getPremiumActivityClass()
            "action" -> getActionActivityClass()
            "tuner" -> tunerActivity
            else -> getMainActivityClass()
        }
    }

    override fun buildExtras(screenName: String?, extrasValue: String?): Bundle {
        val extras = super.buildExtras(screenName, extrasValue)
        if (StringUtils.isEmpty(extrasValue)) {
            return extras
        }

        // Malformed JSON is reported as non-fatal and the base bundle is returned unchanged, so a
        // bad payload still opens the screen.
        val extraData = try {
            JSONObject(extrasValue!!)
        } catch (error: JSONException) {
            ErrorReporter.reportNonFatal(error, extrasValue)
            return extras
        }

        // tuner activity specific extras
        if (screenName == "tuner") {
            // Missing keys take defaults, so {"show_premium_dialog":true} gives allow_promo true
            // and show_premium_dialog true. Other screen names get neither flag.
            extras.putBoolean("allow_promo", extraData.optBoolean("allow_promo", true))
            extras.putBoolean("show_premium_dialog", extraData.optBoolean("show_premium_dialog", false))
        }

        return extras
    }

    override fun getMainActivityClass(): Class<out Activity> {
        return splashActivity
    }

    override fun getPremiumActivityClass(): Class<out Activity> {
        return premiumActivity
    }
}
