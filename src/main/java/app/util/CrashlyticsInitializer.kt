/*
 * Sets Crashlytics collection to the opposite of optOut, and when opting out also plants a Timber
 * debug tree; a failure from Crashlytics is logged rather than thrown.
 */
package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object CrashlyticsInitializer {

    private fun applyOptOut(optOut: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!optOut)
    }

    private fun plantLogTree() {
        Timber.plant(Timber.DebugTree())
    }

    fun init(optOut: Boolean) {
        if (optOut) plantLogTree()

        try {
            applyOptOut(optOut)
        } catch (exception: Exception) {
            Timber.e(exception, "Failure while initializing crashlytics")
        }
    }
}
