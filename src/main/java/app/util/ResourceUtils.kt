/*
 * Resource helpers for dp conversion, drawable loading and tinting, drawable-to-bitmap rendering,
 * theme color lookup, and placing an icon inside text. getTintedDrawable is the shared loader:
 * getBitmap and createImagePlaceholderText go through it and throw when it yields null. Failures
 * in bitmap creation and theme lookup go to ErrorReporter as non-fatal and return null or 0.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import java.util.Locale
import kotlin.math.roundToInt
import org.fenrevio.common.components.ErrorReporter

/**
 * Resource helper utility methods
 */
object ResourceUtils {

    /**
     * Example: densityDpi 240 and 3 dp give 4.5 px, which roundToInt makes 5.
     */
    @JvmStatic
    fun dpToPixelsRounded(context: Context, dp: Int): Int = dpToPixels(context, dp.toFloat()).roundToInt()

    @JvmStatic
    fun dpToPixels(context: Context, dp: Float): Float {
        // This scales by the density bucket, matching the system's dp conversion. Example: densityDpi 320
        // and 10 dp give 20 px.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    @JvmStatic
    fun getBitmap(context: Context, resId: Int): Bitmap? {
        // No tint is applied, and a zero or missing resource throws.
        val drawable = getTintedDrawable(context, resId) ?: throw IllegalStateException()
        return when (drawable) {
            is BitmapDrawable -> drawable.bitmap
            else -> drawableToBitmap(drawable)
        }
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap? = try {
        // Drawables with no intrinsic size, such as a plain color, report -1 and are drawn into a
        // single pixel.
        val bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixe
        } else {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap
    } catch (e: IllegalArgumentException) {
        ErrorReporter.reportNonFatal(e, "Unable to get bitmap from drawable")
        null
    }

    @JvmStatic
    fun getColorCompat(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    @JvmOverloads
    fun getTintedDrawable(context: Context, resId: Int, tint: Int = 0): Drawable? {
        // A resId of 0 returns null without a lookup.
        val drawable = if (resId != 0) AppCompatResources.getDrawable(context, resId) else null
        // tint is a color resource id, resolved through getColorCompat, and 0 means no tint.
        if (tint != 0) {
            if (drawable != null) {
                // mutate gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                return DrawableCompat.wrap(drawable).mutate().apply {
                    DrawableCompat.setTint(this, getColorCompat(context, tint))
                }
            }
        }
        return drawable
    }

    @JvmStatic
    @JvmOverloads
    fun resolveThemeColor(context: Context, attr: Int, defaultColor: Int = 0): Int {
        return try {
            // Reads the attribute from the theme declared for the application, not from the given
            // context's current theme.
            val packageInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
            val newContext = context.createPackageContext(context.packageName, 0).apply {
                setTheme(packageInfo.theme)
            }

            newContext.theme.obtainStyledAttributes(intArrayOf(attr)).let { value ->
                value.getColor(0, defaultColor).also {
                    value.recycle()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ErrorReporter.reportNonFatal(e, "failed to get theme color")
            0
        }
    }

    @JvmStatic
    fun createImagePlaceholderText(
        activity: Activity,
        originalTextRes: Int,
        drawablePlaceholderTextRes: Int,
        drawableRes: Int,
        drawableTint: Int,
        scale: Float,
        verticalAlignment: Int
    ): SpannableString {
        val originalText = activity.getString(originalTextRes)
        val placeholderText = activity.getString(drawablePlaceholderTextRes)
        // The placeholder is found case-insensitively, at its first occurrence. It must appear in
        // the text, because a -1 index makes setSpan throw.
        val placeholderIndex =
            originalText.lowercase(Locale.ENGLISH).indexOf(placeholderText.lowercase(Locale.ENGLISH))
        val placeholderEndIndex = placeholderIndex + placeholderText.length

        val drawable = getTintedDrawable(activity, drawableRes, drawableTint) ?: throw IllegalArgumentException("drawableRes")
        // Example: a 24 by 24 drawable with scale 1.5 is bounded at 36 by 36.
        drawable.setBounds(
            0,
            0,
            (drawable.intrinsicWidth * scale).toInt(),
            (drawable.intrinsicHeight * scale).toInt()
        )

        return SpannableString(originalText).apply {
            // The image is drawn in place of the placeholder characters, and the rest of the text
            // is kept.
            setSpan(ImageSpan(drawable, verticalAlignment), placeholderIndex, placeholderEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
