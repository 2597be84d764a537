/*
 * Routes messages and errors to Timber and to Firebase Crashlytics. Each Crashlytics call sits in
 * a try block, so an exception from it is only logged through Timber and never reaches the caller.
 * The single-string reportNonFatal wraps its text in a RuntimeException and passes it to the
 * three-argument overload.
 */
package org.fenrevio.common.components

import androidx.annotation.Keep

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

import org.fenrevio.common.components.di.InvalidInventoryException

/**
 * Error Routing utility helper
 */
@Keep
object ErrorReporter {

    /**
     * Looked up on every access, so a failing getInstance call throws inside the callers' try
     * blocks.
     */
    private val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    /**
     * Throws a [RuntimeException] with the given message.
     *
     * @param message crash message
     */
    @JvmStatic
    fun forceCrash(message: String) {
        throw RuntimeException(message)
    }

    private fun logCrashlyticsInitializationIssue(exception: Exception) {
        Timber.e(exception, "Unable to log to crashlytics. Check if initialization is proper.")
    }

    @Keep
    @JvmStatic
    fun report(message: String) {
        Timber.w(message)
        try {
            crashlytics.log(message)
        } catch (cause: Exception) {
            logCrashlyticsInitializationIssue(cause)
        }
    }

    @Keep
    @JvmStatic
    fun reportNonFatal(message: String) {
        reportNonFatal(RuntimeException(message))
    }


    @JvmStatic
    @JvmOverloads
    fun reportNonFatal(
        exception: Throwable?,
        message: String? = null,
        ignoreSafeExceptions: Boolean = true // By default, we ignore known safe cases of exceptions
    ) {
        Timber.e(exception, message)
        // With the default flag, an InvalidInventoryException goes only to Timber; passing false
        // sends it to Crashlytics as well.
        if (ignoreSafeExceptions && exception is InvalidInventoryException) {
            Timber.v("Known ignorable exception. Will not be logged in crashlytics.")
            return
        }
        try {
            // A null message or exception is skipped, so when both are null nothing is sent.
            if (message != null) {
                crashlytics.log(message)
            }
            if (exception != null) {
                crashlytics.recordException(exception)
            }
        } catch (cause: Exception) {
            logCrashlyticsInitializationIssue(cause)
        }
    }
}
