package app.util

/**
 * Text helpers.
 */
object TextUtil {

    /**
     * The text cut to at most maxLength characters; null stays null.
     */
    @JvmStatic
    fun truncate(text: String?, maxLength: Int): String? =
        if (text == null || text.length <= maxLength) text else text.substring(0, maxLength)
}
