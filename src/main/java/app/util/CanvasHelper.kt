/*
 * Draws drawables, text, and text on a filled box onto a Canvas, building a fresh Paint on every
 * call. drawText and drawTextWithBackground are fixed forms of drawTextAligned and
 * drawTextWithBox, with no offsets and centering off. When centering is on, the given x and y
 * become the top-left corner of a box whose width and height are offsetX and offsetY, and the text
 * is centered inside that box.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object CanvasHelper {

    private fun centerX(x: Int, width: Int): Int = x + width / 2
    /**
     * Finds the baseline that centers text vertically in a box: ascent is negative, so subtracting
     * the midpoint of ascent and descent moves the baseline down. Example: y 100, height 40,
     * ascent -30 and descent 8 give 100 + (20 + 11) = 131.
     */
    private fun centerTextY(y: Int, height: Int, paint: Paint): Int {
        return y + ((height / 2) - ((paint.descent() + paint.ascent()) / 2)).toInt()
    }

    @JvmStatic
    fun drawDrawable(
        canvas: Canvas,
        drawable: Drawable,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
    }

    @JvmStatic
    fun drawText(
        canvas: Canvas,
        x: Int,
        y: Int,
        text: String,
        font: Typeface,
        size: Int,
        color: Int
    ) = drawTextAligned(canvas, x, y, text, font, size, color, 0, 0, false)

    @JvmStatic
    fun drawTextWithBackground(
        canvas: Canvas,
        x: Int,
        y: Int,
        text: String,
        font: Typeface,
        size: Int,
        color: Int,
        bgColor: Int,
        paddingX: Int,
        paddingY: Int
    ) = drawTextWithBox(canvas, x, y, text, font, size, color, bgColor, paddingX, paddingY, 0, 0, false)

    @JvmStatic
    fun drawTextWithBox(
        canvas: Canvas,
        startX: Int,
        startY: Int,
        text: String,
        font: Typeface,
        size: Int,
        color: Int,
        bgColor: Int,
        paddingX: Int,
        paddingY: Int,
        offsetX: Int,
        offsetY: Int,
        centered: Boolean
    ) {
        val paint = createTextPaint(font, size, color)

        // With Align.CENTER, the x passed to drawText is the middle of the text, so x and the box
        // edges below are measured from that middle.
        val x = if (centered) {
            paint.textAlign = Paint.Align.CENTER
            centerX(startX, offsetX)
        } else startX

        val y = if (centered) centerTextY(startY, offsetY, paint) else startY

        val textWidth = paint.measureText(text)
        val textHeight = paint.textSize

        val rectPaint = Paint().apply {
            this.color = bgColor
        }
        // The box reaches textSize above the baseline; below it, the box reaches two paddingY when
        // centered and three when not, and paddingY/2 is integer division. Example: y 50, textSize
        // 20 and paddingY 5, centered, give top 50 - 20 - 2 = 28 and bottom 60.
        if (centered) {
            canvas.drawRect(
                x - (textWidth / 2) - paddingX,
                y - textHeight - (paddingY / 2),
                x + (textWidth / 2) + paddingX,
                (y + (paddingY * 2)).toFloat(),
                rectPaint
            )
        } else {
            canvas.drawRect(
                (x - paddingX).toFloat(),
                y - textHeight - paddingY,
                x + textWidth + paddingX,
                (y + (paddingY * 3)).toFloat(),
                rectPaint
            )
        }

        canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
    }

    @JvmStatic
    fun drawTextAligned(
        canvas: Canvas,
        startX: Int,
        startY: Int,
        text: String,
        font: Typeface,
        size: Int,
        color: Int,
        offsetX: Int,
        offsetY: Int,
        centered: Boolean
    ) {
        val paint = createTextPaint(font, size, color)

        val x = if (centered) {
            paint.textAlign = Paint.Align.CENTER
            centerX(startX, offsetX)
        } else startX

        val y = if (centered) centerTextY(startY, offsetY, paint) else startY

        canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
    }

    @JvmStatic
    fun fillBackground(context: Context, canvas: Canvas, colorRes: Int) {
        val paint = Paint().apply {
            color = ContextCompat.getColor(context, colorRes)
            style = Paint.Style.FILL
        }

        // drawPaint fills the whole clip area of the canvas, not a bounded rectangle.
        canvas.drawPaint(paint)
    }

    private fun createTextPaint(typeface: Typeface, size: Int, color: Int): Paint {
        return Paint().apply {
            setTypeface(typeface)
            isAntiAlias = true
            textSize = size.toFloat()
            this.color = color
        }
    }
}
