package org.fenrevio.common.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Draws the tick marks, and the labels of the long ticks, along the track of a [TwoWaySeekBar].
 */
object TickDrawer {

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.GRAY
    strokeWidth = 2f
    textAlign = Paint.Align.CENTER
  }

  /**
   * Ticks stand at each multiple of [shortSpacing] (short) and [longSpacing] (long) from [from] to [to];
   * [style] gives the length of each kind. The track runs between the thumb seek bar's paddings.
   */
  fun draw(style: TickStyle, canvas: Canvas, thumbWidth: Int, thumbPaddingLeft: Int, height: Int,
      from: Int, to: Int, shortSpacing: Int, longSpacing: Int, showLabels: Boolean,
      showShortTicks: Boolean, api24Fix: Boolean) {
    if (to <= from || shortSpacing <= 0 || longSpacing <= 0) {
      return
    }
    val short = height / 6f
    val long = height / 3f
    val (shortLength, longLength) =
        when (TickStyleSwitchMap.`$SwitchMap$org$fenrevio$common$views$TickStyle`[style.ordinal]) {
          1 -> short to short
          2 -> long to long
          3 -> height.toFloat() to height.toFloat()
          4 -> short to long
          5 -> long to height.toFloat()
          6 -> short to height.toFloat()
          else -> return
        }
    // On API 24 the track is drawn one pixel to the right of the padding.
    val start = thumbPaddingLeft + if (api24Fix) 1 else 0
    val track = thumbWidth - 2f * thumbPaddingLeft
    paint.textSize = height / 4f
    for (value in from..to) {
      val isLong = value % longSpacing == 0
      if (!isLong && (value % shortSpacing != 0 || !showShortTicks)) {
        continue
      }
      val x = start + track * (value - from) / (to - from)
      canvas.drawLine(x, 0f, x, if (isLong) longLength else shortLength, paint)
      if (isLong && showLabels) {
        canvas.drawText(value.toString(), x, height - paint.descent(), paint)
      }
    }
  }
}
