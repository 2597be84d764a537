/*
 * Defines how a shape paints itself into a size-by-size square at the canvas origin through one
 * draw method, with square, oval and drawable-backed variants. The caller supplies the Paint, and
 * the drawable variant borrows that paint's color or alpha.
 */
package nl.dionsegijn.konfetti.config

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable

interface b_2 {
    fun a(canvas: Canvas, paint: Paint, size: Float)

    // Filled square of the given size
    object c_2 : b_2 {
        override fun a(canvas: Canvas, paint: Paint, size: Float) {
            canvas.drawRect(0f, 0f, size, size, paint)
        }
    }

    // Filled oval inside a square of the given size
    object a_2 : b_2 {
        private val a = RectF()
        override fun a(canvas: Canvas, paint: Paint, size: Float) {
            a.set(0f, 0f, size, size)
            canvas.drawOval(a, paint)
        }
    }

    data class DrawableShape(val drawable: Drawable, private val tint: Boolean) : b_2 {
        // Height-to-width ratio of the drawable; 1 when it has no intrinsic size
        private val a: Float = if (drawable.intrinsicHeight == -1 && drawable.intrinsicWidth == -1) {
            1f
        } else if (drawable.intrinsicHeight != -1 && drawable.intrinsicWidth != -1) {
            drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth.toFloat()
        } else {
            0f
        }

        override fun a(canvas: Canvas, paint: Paint, size: Float) {
            // With tint on, the drawable is recolored to the paint color via SRC_IN; otherwise
            // only the paint alpha is copied, so fading still applies.
            if (tint) {
                drawable.setColorFilter(paint.color, PorterDuff.Mode.SRC_IN)
            } else {
                drawable.alpha = paint.alpha
            }

            val height = (a * size).toInt()
            // Centers vertically: size 20 with ratio 0.5 gives height 10, top 5 and bounds 0,5 to
            // 20,15; a ratio of 0, which happens when only one intrinsic side is known, gives
            // height 0.
            val top = (size - height).div(2f).toInt()
            drawable.setBounds(0, top, size.toInt(), height + top)
            drawable.draw(canvas)
        }
    }
}
