package app.util

import android.app.Activity
import android.content.Intent

/**
 * Activity and intent helpers.
 */
object AppUtils {

    /**
     * Describes an intent for the log: its action, data and extras, e.g.
     * "action=android.intent.action.MAIN data=null extras={allow_promo=true}".
     */
    @JvmStatic
    fun describe(intent: Intent?): String {
        if (intent == null) {
            return "null"
        }
        val extras = intent.extras?.let { bundle ->
            bundle.keySet().joinToString(", ", "{", "}") { "$it=${bundle.get(it)}" }
        }
        return "action=${intent.action} data=${intent.data} extras=$extras"
    }

    /**
     * Closes the activity.
     */
    @JvmStatic
    fun closeActivity(activity: Activity) {
        activity.finish()
    }
}
