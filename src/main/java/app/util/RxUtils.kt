package app.util

import g.a.g_2
import g.a.p

object RxUtils {

    @JvmStatic
    fun <T : Any> g_2<T>.cacheFirstMaybe(): g_2<T> = q().z(1).K().n()
    @JvmStatic
    fun <T : Any> p<T>.cacheFirstSingle(): p<T> = y().z(1).K().o()
    @JvmStatic
    fun <T : Any> p<T>.cacheFirstOrDefault(defaultItem: T): p<T> =
        y().z(1).K().m(defaultItem)

    fun <T : Any> toMaybe(value: T?): g_2<T> {
        // A null value yields g_2.g(), not an error.
        return value?.let { g_2.j(it) } ?: g_2.g()
    }
}
