/*
 * A centred seek bar for signed values from -min to max, built from three stacked SeekBar children
 * that are inflated from a layout. The thumb bar spans min + max and takes user drags. The
 * negative and positive bars each cover about half the width and show the fill on their side of
 * zero. setValue keeps all three bars in step. The min and max setters re-run it through
 * updateSeekBarsMax, which does nothing until onFinishInflate has found the children. Ticks come
 * from TickDrawer in onDraw, and the width is fixed once on the first window focus change.
 */
package org.fenrevio.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import kotlin.math.abs
import org.fenrevio.common.components.Layouts
import org.fenrevio.common.components.Styleables
import org.fenrevio.common.components.ViewIds

class TwoWaySeekBar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

  private lateinit var negativeSeekBar: SeekBar
  private lateinit var positiveSeekBar: SeekBar
  private lateinit var thumbSeekBar: SeekBar

  private var widthApplied: Boolean = false
  private var shortTickSpacing: Int
  private var longTickSpacing: Int
  private var drawTicks: Boolean
  private var showLabels: Boolean
  private var showShortTicks: Boolean
  private var tickStyle: TickStyle
  private var currentValue: Int = 0
  /**
   * When true, the thumb bar's touch listener consumes every touch, so the thumb cannot be
   * dragged.
   */
  private var thumbTouchDisabled: Boolean = false
  private var valueChangeListener: OnValueChangeListener? = null

  /**
   * The maximum range value. Setting it updates the seek bars.
   */
  var max: Int = 100
    set(value) {
      field = value
      updateSeekBarsMax()
    }

  /**
   * The minimum range value, kept as an absolute value. Setting it updates the seek bars.
   */
  var min: Int = 101
    set(value) {
      // Stored as a magnitude, so min = -20 and min = 20 both give a range starting at -20.
      field = abs(value)
      updateSeekBarsMax()
    }

  init {
    val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(Layouts.two_way_seek_bar, this)

    setWillNotDraw(false)
    // These defaults apply unless applyAttributes finds the matching XML attribute.
    shortTickSpacing = 5
    longTickSpacing = 5
    drawTicks = true
    showLabels = true
    showShortTicks = true
    tickStyle = TickStyle.LONG_SHORT

    // The lateinit seek bars are only assigned in onFinishInflate. Any min or max set here reaches
    // updateSeekBarsMax, which returns early, and the values are applied to the bars later.
    applyAttributes(attrs)
  }

  /**
   * Applies the larger of the layout width and the current width to this view
   * and its seek bars, once.
   */
  private fun applyLayoutWidth() {
    // widthApplied limits this to the first call, even though window focus changes repeat.
    if (widthApplied) {
      return
    }

    val layoutParams = getLayoutParams()
    // Layout width 600 and current width 540 give 600. A MATCH_PARENT or WRAP_CONTENT layout width
    // is negative, so the current width wins.
    setWidth(if (layoutParams.width > width) layoutParams.width else width)

    widthApplied = true
  }

  /**
   * Reads the custom XML attributes.
   */
  private fun applyAttributes(attrs: AttributeSet?) {
    if (attrs == null) {
      return
    }

    val a = context.theme.obtainStyledAttributes(attrs, Styleables.TwoWaySeekBar, 0, 0)

    try {
      // Only attributes present in the XML are visited, so absent ones keep the init defaults.
      for (i in 0 until a.indexCount) {
        val attr = a.getIndex(i)
        if (attr == Styleables.TwoWaySeekBar_thumbTouchDisabled) {
          thumbTouchDisabled = a.getBoolean(attr, false)
        } else if (attr == Styleables.TwoWaySeekBar_min) {
          // Goes through the min setter, so a negative XML value is made absolute.
          min = a.getInt(attr, 101)
        } else if (attr == Styleables.TwoWaySeekBar_max) {
          max = a.getInt(attr, 100)
        } else if (attr == Styleables.TwoWaySeekBar_value) {
          currentValue = a.getInt(attr, 0)
        } else if (attr == Styleables.TwoWaySeekBar_shortTickSpacing) {
          shortTickSpacing = a.getInt(attr, 5)
        } else if (attr == Styleables.TwoWaySeekBar_longTickSpacing) {
          longTickSpacing = a.getInt(attr, 5)
        } else if (attr == Styleables.TwoWaySeekBar_drawTicks) {
          drawTicks = a.getBoolean(attr, true)
        } else if (attr == Styleables.TwoWaySeekBar_showLabels) {
          showLabels = a.getBoolean(attr, true)
        } else if (attr == Styleables.TwoWaySeekBar_showShortTicks) {
          showShortTicks = a.getBoolean(attr, true)
        } else if (attr == Styleables.TwoWaySeekBar_tickStyle) {
          tickStyle = TickStyle.fromCode(a.getInt(attr, TickStyle.LONG_SHORT.code))
        }
      }
    } finally {
      // The TypedArray is recycled even if reading an attribute throws.
      a.recycle()
    }
  }

  private fun setViewWidth(view: View, widthPx: Int) {
    val layoutParams = view.layoutParams
    layoutParams.width = widthPx
    // Reassigning layoutParams, rather than only mutating them, makes the view request a new
    // layout.
    view.layoutParams = layoutParams
  }

  @SuppressLint("ClickableViewAccessibility") private fun setupOnTouchListenersForSeekBars() {
    // returning true consumes the touch, so the seek bar ignores it
    negativeSeekBar.setOnTouchListener { _, _ -> false }
    positiveSeekBar.setOnTouchListener { _, _ -> false }
    thumbSeekBar.setOnTouchListener { _, _ -> thumbTouchDisabled }
  }

  private fun updateSeekBarsMax() {
    if (!this::negativeSeekBar.isInitialized
        || !this::positiveSeekBar.isInitialized
        || !this::thumbSeekBar.isInitialized) {
      return
    }

    if (negativeSeekBar.max != min) {
      negativeSeekBar.max = min
    }

    if (positiveSeekBar.max != max) {
      positiveSeekBar.max = max
    }

    // The thumb bar covers the whole signed range. With min 50 and max 100 its max is 150, and
    // progress 50 stands for zero.
    if (thumbSeekBar.max != (min + max)) {
      thumbSeekBar.max = (min + max)
    }

    // Re-applies currentValue so the three bars match the new ranges.
    setValue(currentValue)
  }

  /**
   * Set width for seekbars only.
   */
  private fun setInternalSeekBarsWidth(widthPx: Int) {
    setViewWidth(thumbSeekBar, widthPx)

    // Each side bar gets half the width plus the thumb bar's left padding. Width 600 with padding
    // 16 gives 316 each, so the halves overlap around the centre.
    val w = widthPx / 2 + thumbSeekBar.paddingLeft
    setViewWidth(negativeSeekBar, w)
    setViewWidth(positiveSeekBar, w)
  }

  /**
   * Set the TwoWaySeekBar width.
   */
  private fun setWidth(widthPx: Int) {
    setViewWidth(this, widthPx)
    setInternalSeekBarsWidth(widthPx)
  }

  /**
   * Notified only for user drags on the thumb bar, never by setValue.
   */
  interface OnValueChangeListener {

    /**
     * @param v the TwoWaySeekBar for which the value has changed.
     * @param value the new value.
     */
    fun onValueChange(v: View, value: Int)
  }

  override fun onDraw(canvas: Canvas) {
    // Ticks are painted on this view's own canvas, so the child seek bars draw over them.
    if (drawTicks) {
      // The negated min is passed as the low end of the scale. The last argument is true only on
      // API level 24 (N).
      TickDrawer.draw(tickStyle,
          canvas,
          thumbSeekBar.width,
          thumbSeekBar.paddingLeft,
          height,
          -this@TwoWaySeekBar.min,
          max,
          shortTickSpacing,
          longTickSpacing,
          showLabels,
          showShortTicks,
          Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
    }

    super.onDraw(canvas)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    negativeSeekBar = findViewById(ViewIds.negative_seekBar)
    positiveSeekBar = findViewById(ViewIds.positive_seekBar)
    thumbSeekBar = findViewById(ViewIds.thumb_seekBar)

    updateSeekBarsMax()

    // In the layout editor only the ranges are set, and no listeners are attached.
    if (isInEditMode) {
      return
    }

    setupOnTouchListenersForSeekBars()

    thumbSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // User drags update currentValue; the listener is told only when one is set.
        if (fromUser) {
          // Maps thumb progress back to a signed value: min 50 and progress 20 give -30.
          setValue(thumbSeekBar.progress - this@TwoWaySeekBar.min)
          valueChangeListener?.onValueChange(this@TwoWaySeekBar, currentValue)
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Do nothing.
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Do nothing.
      }
    })
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
    // Width sizing is deferred to a focus change, and applyLayoutWidth runs it only once.
    applyLayoutWidth()
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    negativeSeekBar.isEnabled = enabled
    positiveSeekBar.isEnabled = enabled
    thumbSeekBar.isEnabled = enabled

    // INVISIBLE hides the thumb but keeps its space, so the side bars still show the fill.
    thumbSeekBar.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
  }

  /**
   * @param listener the OnValueChangeListener.
   */
  fun setOnValueChangeListener(listener: OnValueChangeListener?) {
    this.valueChangeListener = listener
  }

  /**
   * Update the TwoWaySeekBar value. This method doesn't trigger the OnValueChangeListener.
   *
   * @param value must lie between the max and min range values.
   */
  fun setValue(value: Int) {
    currentValue = value

    // Example with min 50: value -30 gives negative progress 30, positive progress 0 and thumb
    // progress 20. Value 40 gives 0, 40 and 90.
    if (value == 0) {
      negativeSeekBar.progress = value
      positiveSeekBar.progress = value
    } else if (value < 0) {
      negativeSeekBar.progress = abs(value)
      positiveSeekBar.progress = 0
    } else {
      negativeSeekBar.progress = 0
      positiveSeekBar.progress = value
    }

    // Offsetting by min places zero at the thumb bar's midpoint when min equals max.
    thumbSeekBar.progress = min + value
  }

  companion object {
  }
}
