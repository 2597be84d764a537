/*
 * Republishes the TwoWaySeekBar attribute array and its attribute indices from the generated R
 * class under its own names, so components code reads them through this holder.
 */
package org.fenrevio.common.components;

/**
 * Styleable ids under the names the components code uses (TwoWaySeekBar's attributes).
 */
public final class Styleables {

    /**
     * The array passed when reading a TwoWaySeekBar's styled attributes; the int constants below
     * are positions within it, not attribute ids.
     */
    public static final int[] TwoWaySeekBar = R.styleable.TwoWaySeekBar;
    public static final int TwoWaySeekBar_drawTicks = R.styleable.TwoWaySeekBar_drawTicks;
    public static final int TwoWaySeekBar_longTickSpacing = R.styleable.TwoWaySeekBar_longTickSpacing;
    public static final int TwoWaySeekBar_max = R.styleable.TwoWaySeekBar_max;
    public static final int TwoWaySeekBar_min = R.styleable.TwoWaySeekBar_min;
    public static final int TwoWaySeekBar_shortTickSpacing = R.styleable.TwoWaySeekBar_shortTickSpacing;
    public static final int TwoWaySeekBar_showLabels = R.styleable.TwoWaySeekBar_showLabels;
    public static final int TwoWaySeekBar_showShortTicks = R.styleable.TwoWaySeekBar_showShortTicks;
    public static final int TwoWaySeekBar_thumbTouchDisabled = R.styleable.TwoWaySeekBar_thumbTouchDisabled;
    public static final int TwoWaySeekBar_tickStyle = R.styleable.TwoWaySeekBar_tickStyle;
    public static final int TwoWaySeekBar_value = R.styleable.TwoWaySeekBar_value;

    /**
     * Private and empty, so the holder is never instantiated.
     */
    private Styleables() {
    }
}
