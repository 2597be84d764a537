/*
 * Holds tuner parameters as an observable object; instrument and tuningEnabled notify observers
 * when they change. Vibrato is stored in tenths and the two sizes as truncated base-2 logarithms.
 * The getters therefore return rounded-down values rather than exactly what was passed in.
 */
package org.fenrevio.common.audio.tuner;

import org.fenrevio.common.audio.AudioConstants;
import org.fenrevio.common.audio.kattai.Instrument;

public class TunerSettings extends androidx.databinding.BaseObservable {
    static final Instrument defaultInstrument = Instrument.VIOLIN;
    private Instrument instrument;
    private int minPower;
    private int growth;
    private int stableTime;
    private int vibratoTenths;
    private int nptsLog2;
    private int hopLog2;
    private int fadeDurationMs;
    private boolean tuningEnabled;

    public TunerSettings(int minPower, int growth, int stableTime, float vibrato, int npts, int hop, int fadeDurationMs, boolean tuningEnabled, Instrument kattai) {
        this.minPower = minPower;
        this.growth = growth;
        this.stableTime = stableTime;
        // Truncates to tenths: 0.25 becomes 2, and getVibrato returns 0.2.
        this.vibratoTenths = (int) (vibrato * 10);
        // Keeps only the whole part of log2, so sizes round down to a power of two. Npts 3000
        // gives a log2 of about 11.55, stored as 11, and getNpts returns 2048. Hop 600 stores 9
        // and reads back as 512.
        this.nptsLog2 = (int) (Math.log(npts) / Math.log(2));
        this.hopLog2 = (int) (Math.log(hop) / Math.log(2));
        this.tuningEnabled = tuningEnabled;
        // Goes through the setter, so a non-null instrument fires a change notification during
        // construction. The field starts null, so a null argument fires nothing.
        this.setInstrument(kattai);
        this.fadeDurationMs = fadeDurationMs;
    }

    public static TunerSettings createDefault() {
        return new TunerSettings(
                0,
                0,
                50,
                0.1F,
                2048,
                512,
                250,
                true,
                defaultInstrument);
    }

    public int getFadeDurationMs() {
        return this.fadeDurationMs;
    }

    public int getGrowth() {
        return this.growth;
    }

    public int getHop() {
        // Rebuilds the size as 2 to the stored exponent.
        return (int) Math.pow(2.0d, (double) this.hopLog2);
    }

    public Instrument getInstrument() {
        return this.instrument;
    }

    public int getMinPower() {
        return this.minPower;
    }

    public int getNpts() {
        return (int) Math.pow(2.0d, (double) this.nptsLog2);
    }

    public int getStableTime() {
        return this.stableTime;
    }

    public float getVibrato() {
        return ((float) this.vibratoTenths) / 10.0f;
    }

    public boolean isTuningEnabled() {
        return this.tuningEnabled;
    }

    public void setInstrument(Instrument value) {
        // Only a real change notifies observers; setting the same instrument again is silent.
        if (value != this.instrument) {
            this.instrument = value;
            notifyPropertyChanged(AudioConstants.instrument);
        }
    }

    public void setTuningEnabled(boolean value) {
        if (value != this.tuningEnabled) {
            this.tuningEnabled = value;
            notifyPropertyChanged(AudioConstants.tuningEnabled);
        }
    }
}
