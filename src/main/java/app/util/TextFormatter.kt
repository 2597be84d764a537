package app.util

import java.util.Locale
import java.util.regex.Pattern

/**
 * Formats swaram names such as "RI1": the letters are the swaram, the digits its variant.
 */
object TextFormatter {

    /**
     * The variant digits of a name, which get their own span (see SpanFormatter).
     */
    @JvmField
    val SPAN_PATTERN: Pattern = Pattern.compile("\\d+")

    private const val SUBSCRIPT_DIGITS = "₀₁₂₃₄₅₆₇₈₉"

    /**
     * First letter upper case, the rest lower case, e.g. "RI1" gives "Ri1".
     */
    @JvmStatic
    fun capitalize(text: String): String =
        text.lowercase(Locale.ENGLISH).replaceFirstChar { it.titlecase(Locale.ENGLISH) }

    /**
     * The variant digits written as subscripts, e.g. "Ri1" gives "Ri₁".
     */
    @JvmStatic
    fun format(text: String): String {
        val matcher = SPAN_PATTERN.matcher(text)
        val result = StringBuffer()
        while (matcher.find()) {
            matcher.appendReplacement(result, matcher.group().map { SUBSCRIPT_DIGITS[it - '0'] }.joinToString(""))
        }
        matcher.appendTail(result)
        return result.toString()
    }
}
