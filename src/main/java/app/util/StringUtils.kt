package app.util

/**
 * String helpers shared by the components.
 */
object StringUtils {

    /**
     * True for null and for "".
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /**
     * Gives the path with one "/" at its end, e.g. "images" gives "images/" and "images/" stays
     * as it is. Null and "" give "/".
     */
    @JvmStatic
    fun ensureTrailingSlash(path: String?): String {
        val value = path ?: ""
        return if (value.endsWith("/")) value else "$value/"
    }
}
