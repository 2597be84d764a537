/*
 * Holds the display and playback state of one swaram for data binding: its SwaraSthayi model
 * (swaram plus octave), the measured cents offset, and the playing and highlighted flags. Whether
 * the icon shows as active follows from those flags and the tuner mode inherited from
 * ModeController, and that choice picks both the color and the drawable. Setters skip notification
 * when nothing changes, and mode changes through applyMode reset both flags.
 */
package org.fenrevio.shruti.swaram;

import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.audio.swaram.Saptak;
import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.common.audio.swaram.SwaraSthayi;
import org.fenrevio.common.audio.tuner.TunerMode;
import org.fenrevio.shruti.BR;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.premiumdialog.ModeController;
import org.fenrevio.shruti.tuner.TunerViewModel;

public class SwaramViewModel extends ModeController {
    /**
     * Created in the constructor and never replaced. setOctave mutates it in place, so getModel()
     * hands out the live object.
     */
    private SwaraSthayi swaramModel;
    /**
     * Signed cents offset last set by setCents; it is not clamped to the ±60 range.
     */
    private float cents;
    private boolean playing;
    private boolean highlighted;

    public SwaramViewModel(SwaraSthanam swaram, TunerViewModel master) {
        super(master);
        initModel(new SwaraSthayi(swaram));
    }

    /**
     * Pairs of swarams share one drawable: RI2 and GA1, RI3 and GA2, DHA2 and NI1, DHA3 and NI2.
     * Any constant not listed throws IllegalStateException.
     */
    private static int getActiveDrawable(SwaraSthanam swaram) {
        switch (swaram) {
            case SA:
                return R.drawable.swaram_sa_active;
            case RI1:
                return R.drawable.swaram_ri1_active;
            case RI2:
            case GA1:
                return R.drawable.swaram_ri2_active;
            case RI3:
            case GA2:
                return R.drawable.swaram_ga2_active;
            case GA3:
                return R.drawable.swaram_ga3_active;
            case MA1:
                return R.drawable.swaram_ma1_active;
            case MA2:
                return R.drawable.swaram_ma2_active;
            case PA:
                return R.drawable.swaram_pa_active;
            case DHA1:
                return R.drawable.swaram_dha1_active;
            case DHA2:
            case NI1:
                return R.drawable.swaram_dha2_active;
            case DHA3:
            case NI2:
                return R.drawable.swaram_ni2_active;
            case NI3:
                return R.drawable.swaram_ni3_active;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Must list the same cases as getActiveDrawable, since getDrawableRes may call either one.
     */
    private static int getInactiveDrawable(SwaraSthanam swaram) {
        switch (swaram) {
            case SA:
                return R.drawable.swaram_sa_inactive;
            case RI1:
                return R.drawable.swaram_ri1_inactive;
            case RI2:
            case GA1:
                return R.drawable.swaram_ri2_inactive;
            case RI3:
            case GA2:
                return R.drawable.swaram_ga2_inactive;
            case GA3:
                return R.drawable.swaram_ga3_inactive;
            case MA1:
                return R.drawable.swaram_ma1_inactive;
            case MA2:
                return R.drawable.swaram_ma2_inactive;
            case PA:
                return R.drawable.swaram_pa_inactive;
            case DHA1:
                return R.drawable.swaram_dha1_inactive;
            case DHA2:
            case NI1:
                return R.drawable.swaram_dha2_inactive;
            case DHA3:
            case NI2:
                return R.drawable.swaram_ni2_inactive;
            case NI3:
                return R.drawable.swaram_ni3_inactive;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * True when highlighted, when playing, or when the tuner mode is PLAYING, so PLAYING mode
     * alone makes the swaram active.
     */
    private boolean isActive() {
        return isHighlighted() || isPlaying() || getMode() == TunerMode.PLAYING;
    }

    /**
     * Also notifies minCents and maxCents, though both are constant.
     */
    private void initModel(SwaraSthayi model) {
        this.swaramModel = model;
        notifyPropertyChanged(BR.swaram);
        notifyPropertyChanged(BR.octave);
        notifyPropertyChanged(BR.minCents);
        notifyPropertyChanged(BR.maxCents);
        timber.log.Timber.d("swaram=%s sthayi=%s", swaramModel.getSwaram().name(), swaramModel.getSthayi().name());
    }

    public Saptak getOctave() {
        return getModel().getSthayi();
    }

    public int getOctaveValue() {
        return getOctave().getValue();
    }

    public SwaraSthayi getModel() {
        return swaramModel;
    }

    public SwaraSthanam getSwaram() {
        return getModel().getSwaram();
    }

    public int getColorRes() {
        return isActive() ? R.color.colorSwaramActive : R.color.colorSwaramInactive;
    }

    public int getDrawableRes() {
        return isActive() ? getActiveDrawable(getSwaram()) : getInactiveDrawable(getSwaram());
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * centsRounded and centsText are derived from cents, so they are notified along with it.
     */
    public void setCents(float cents) {
        this.cents = cents;

        notifyPropertyChanged(BR.cents);
        notifyPropertyChanged(BR.centsRounded);
        notifyPropertyChanged(BR.centsText);
    }

    public void setHighlighted(boolean highlighted) {
        if (this.highlighted == highlighted) {
            return;
        }
        this.highlighted = highlighted;

        notifyPropertyChanged(BR.highlighted);
        // drawableRes and colorRes follow isActive, which reads this flag.
        notifyPropertyChanged(BR.playing);
        notifyPropertyChanged(BR.drawableRes);
        notifyPropertyChanged(BR.colorRes);
    }

    /**
     * Indices -2..2 map to ANUMANDRA, MANDRA, MADHYA, THARA, ATITHARA, so -1 gives MANDRA. Any
     * other index is ignored.
     */
    public void setOctaveFromIndex(int index) {
        switch (index) {
            case -2:
                setOctave(Saptak.ANUMANDRA);
                break;
            case -1:
                setOctave(Saptak.MANDRA);
                break;
            case 0:
                setOctave(Saptak.MADHYA);
                break;
            case 1:
                setOctave(Saptak.THARA);
                break;
            case 2:
                setOctave(Saptak.ATITHARA);
                break;
        }
    }

    public void setOctave(Saptak octave) {
        if (getModel().getSthayi() == octave) {
            return;
        }

        getModel().setSthayi(octave);

        notifyPropertyChanged(BR.octave);
        timber.log.Timber.d("sthayi=%s", octave.name());
    }

    public void setPlaying(boolean playing) {
        if (this.playing == playing) {
            return;
        }

        // Playing can start only in LISTENING mode; stopping is allowed in any mode.
        if (playing && getMode() != TunerMode.LISTENING) {
            return;
        }

        // Starting also highlights, but stopping leaves the highlight on: in LISTENING,
        // setPlaying(true) followed by setPlaying(false) leaves highlighted true.
        if (playing) {
            setHighlighted(true);
        }
        this.playing = playing;

        notifyPropertyChanged(BR.playing);
        notifyPropertyChanged(BR.highlighted);
        notifyPropertyChanged(BR.drawableRes);
        notifyPropertyChanged(BR.colorRes);
    }

    /**
     * PLAYING goes to LISTENING, and LISTENING or SLEEPING go to PLAYING; any other mode is left
     * as is.
     */
    public void togglePlaying() {
        switch (getMode()) {
            case PLAYING:
                setMode(TunerMode.LISTENING);
                break;
            case LISTENING:
            case SLEEPING:
                setMode(TunerMode.PLAYING);
                break;
        }
    }

    @Override
    public void applyMode(TunerMode mode, boolean isAutomatic) {
        // Sleeping clears both flags even when the mode is already SLEEPING, because this runs
        // before the unchanged-mode check returns.
        if (mode == TunerMode.SLEEPING) {
            setPlaying(false);
            setHighlighted(false);
        }

        if (getMode() == mode) {
            return;
        }
        // Both flags are cleared before the mode is handed to super.applyMode, so a mode switch
        // always leaves the swaram neither playing nor highlighted.
        setPlaying(false);
        setHighlighted(false);
        super.applyMode(mode,  isAutomatic);

        // Notified after super.applyMode, so bindings read the state after the mode switch.
        notifyPropertyChanged(BR.highlighted);
        notifyPropertyChanged(BR.playing);
        notifyPropertyChanged(BR.drawableRes);
        notifyPropertyChanged(BR.colorRes);
    }

    public float getCents() {
        return cents;
    }

    /**
     * Rounds the same way as getCentsRounded before formatting, so the text and the number agree.
     */
    public String getCentsText() {
        return TuningPresenter.formatCents(Math.round(getCents()));
    }

    /**
     * Math.round rounds halves up: 12.5 gives 13 and -12.5 gives -12.
     */
    public int getCentsRounded() {
        return Math.round(cents);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Together with getMinCents, fixes the cents scale at -60 to 60.
     */
    public int getMaxCents() {
        return 60;
    }

    public int getMinCents() {
        return -60;
    }

}
