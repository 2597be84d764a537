package app.util

import android.text.Spannable
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SubscriptSpan

/**
 * Spans for the variant digits of a swaram name (see TextFormatter.SPAN_PATTERN).
 */
object SpanFormatter {

    /**
     * Smaller and lowered as a subscript, as the variant is written under the swaram's letter.
     */
    @JvmStatic
    fun applyPrimarySpan(text: Spannable, start: Int, end: Int) {
        text.setSpan(SubscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(RelativeSizeSpan(0.7f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Only smaller, staying on the line, for places where a lowered digit would not fit.
     */
    @JvmStatic
    fun applySecondarySpan(text: Spannable, start: Int, end: Int) {
        text.setSpan(RelativeSizeSpan(0.7f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
