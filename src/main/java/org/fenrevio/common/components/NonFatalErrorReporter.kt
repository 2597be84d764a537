package org.fenrevio.common.components

import io.reactivex.functions.Consumer

/**
 * Reports an error of a subscription to crashlytics as non-fatal.
 */
internal object NonFatalErrorReporter : Consumer<Throwable> {
    /**
     * Every error goes to ErrorReporter with a fixed message and default filtering.
     */
    override fun accept(t: Throwable) {
        ErrorReporter.reportNonFatal(t, "cc713")
    }
}
