package lib.android.app.util

import android.app.Activity
import android.view.View
import androidx.core.util.Pair

/**
 * View helpers.
 */
object ViewUtils {

    /**
     * Measures the view at its wanted size, at most the width of the activity's window, and gives
     * (width, height) in pixels.
     */
    @JvmStatic
    fun measureView(activity: Activity?, view: View): Pair<Int, Int> {
        val windowWidth = activity?.window?.decorView?.width ?: 0
        val widthSpec = if (windowWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.AT_MOST)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return Pair(view.measuredWidth, view.measuredHeight)
    }
}
