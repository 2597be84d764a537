package org.fenrevio.common.components

import g.a.w.d_2

/**
 * Reports an error of a subscription to crashlytics as non-fatal.
 */
internal object NonFatalErrorReporter : d_2<Throwable> {
    /**
     * Every error goes to ErrorReporter with a fixed message and default filtering.
     */
    override fun a(t: Throwable) {
        ErrorReporter.reportNonFatal(t, "cc713")
    }
}
