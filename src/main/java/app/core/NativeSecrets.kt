/*
 * Loads the native library saavi through ReLinker in the constructor, so it is loaded before any
 * subclass native method runs; each public getter then decodes the hex string its abstract
 * counterpart returns into UTF-8 text.
 */
package app.core

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import org.apache.commons.codec.binary.Hex

abstract class NativeSecrets(context: Context) {
    init {
        ReLinker.loadLibrary(context, "saavi")
    }

    fun podhu(): String = decodeHex(podhuNative())
    fun podhuKadavu(): String = decodeHex(podhuKadavuNative())
    fun podhuUppu(): String = decodeHex(podhuUppuNative())

    protected abstract fun podhuNative(): String
    protected abstract fun podhuKadavuNative(): String
    protected abstract fun podhuUppuNative(): String

    private fun decodeHex(hexed: String): String {
        return String(Hex.decodeHex(hexed.toCharArray()), Charsets.UTF_8)
    }
}
