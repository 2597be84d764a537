package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import l.a.a_2

object CrashlyticsInitializer {

    private fun applyOptOut(optOut: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!optOut)
    }

    private fun plantLogTree() {
        a_2.g(a_2.b_2())
    }

    fun init(optOut: Boolean) {
        // The log tree is planted only when the user has opted out.
        if (optOut) plantLogTree()

        // Failures are logged and swallowed, so init never throws.
        try {
            applyOptOut(optOut)
        } catch (exception: Exception) {
            a_2.e(exception, "Failure while initializing crashlytics")
        }
    }
}
