/*
 * Fixes three tuning presets, each bundling eight int constants: seven from StringRes and the
 * pitch count from Visibilities. The enum only stores and returns these constants and does no
 * lookup or conversion of them.
 */
package org.fenrevio.common.components.tuning;

import org.fenrevio.common.components.StringRes;
import org.fenrevio.common.components.Visibilities;

public enum TuningPreset {
    /**
     * Arguments are positional and all ints, so each constant must list them in the constructor's
     * order, from base frequency through range. A swapped pair would still compile and would
     * silently exchange the two values.
     */
    SHRUTI(StringRes.shruti_base_frequency, StringRes.shruti_density, StringRes.shruti_offset, StringRes.shruti_tonic, StringRes.shruti_tuning_label, Visibilities.shruti_pitch_count, StringRes.shruti_steps, StringRes.shruti_range),
    SADHAKAM(StringRes.sadhakam_base_frequency, StringRes.sadhakam_density, StringRes.sadhakam_offset, StringRes.sadhakam_tonic, StringRes.sadhakam_tuning_label, Visibilities.sadhakam_pitch_count, StringRes.sadhakam_steps, StringRes.sadhakam_range),
    SHRUTIBOX(StringRes.shrutibox_base_frequency, StringRes.shrutibox_density, StringRes.shrutibox_offset, StringRes.shrutibox_tonic, StringRes.shrutibox_tuning_label, Visibilities.shrutibox_pitch_count, StringRes.shrutibox_steps, StringRes.shrutibox_range);

    private final int baseFrequency;
    private final int density;
    private final int offset;
    private final int tonic;
    private final int tuningLabel;
    /**
     * The only field taken from Visibilities instead of StringRes.
     */
    private final int pitchCount;
    private final int steps;
    private final int range;

    TuningPreset(final int baseFrequency, final int density,
                 final int offset, final int tonic,
                 final int tuningLabel, final int pitchCount,
                 final int steps, final int range) {
        this.baseFrequency = baseFrequency;
        this.density = density;
        this.offset = offset;
        this.tonic = tonic;
        this.tuningLabel = tuningLabel;
        this.pitchCount = pitchCount;
        this.steps = steps;
        this.range = range;
    }

    /**
     * The getters are declared in a different order from the fields, so match them by name, not by
     * position.
     */
    public int getRange() {
        return range;
    }

    public int getDensity() {
        return density;
    }

    public int getBaseFrequency() {
        return baseFrequency;
    }

    public int getOffset() {
        return offset;
    }

    public int getSteps() {
        return steps;
    }

    public int getPitchCount() {
        return pitchCount;
    }

    public int getTuningLabel() {
        return tuningLabel;
    }

    public int getTonic() {
        return tonic;
    }
}
