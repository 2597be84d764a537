package logging.core

import timber.log.Timber

/**
 * The app's log, written through Timber (nothing is logged until a tree is planted).
 */
object Logger {

    /**
     * A debug message; the arguments fill the format's placeholders, as in String.format.
     */
    @JvmStatic
    fun log(format: String, vararg args: Any?) {
        Timber.d(format, *args)
    }

    /**
     * An error with its cause; the arguments fill the format's placeholders.
     */
    @JvmStatic
    fun log(throwable: Throwable, format: String, vararg args: Any?) {
        Timber.e(throwable, format, *args)
    }

    /**
     * An informative message.
     */
    @JvmStatic
    fun i(message: String) {
        Timber.i(message)
    }
}
