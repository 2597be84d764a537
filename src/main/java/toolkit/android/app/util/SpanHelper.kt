package toolkit.android.app.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Span helpers.
 */
object SpanHelper {

    /**
     * Sets the text from start to end in bold.
     */
    @JvmStatic
    fun applyHighlight(text: Spannable, start: Int, end: Int) {
        text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
