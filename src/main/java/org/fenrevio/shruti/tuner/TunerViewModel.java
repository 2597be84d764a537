package org.fenrevio.shruti.tuner;

import android.content.Context;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.audio.playback.PlaybackStateHolder;
import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.common.audio.swaram.SwaraSthayi;
import org.fenrevio.common.audio.tuner.SwaramIncoming;
import org.fenrevio.common.audio.tuner.SwaramZoneRangeSet;
import org.fenrevio.common.audio.tuner.TunerController;
import org.fenrevio.common.audio.tuner.TunerMode;
import org.fenrevio.common.audio.tuner.TunerPlaybackStarted;
import org.fenrevio.common.audio.tuner.TunerPlaybackStopped;
import org.fenrevio.common.audio.volume.VolumeViewModel;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shruti.BR;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.premiumdialog.ModeController;
import org.fenrevio.shruti.swaram.SwaramViewModel;

/**
 * State of the tuner screen: the mode (listening, playing, sleeping), one SwaramViewModel per
 * swaram and the current one among them. Mode and selection changes drive the TunerController
 * (play the current swaram, or listen); the audio bus's events turn into the swaram heard, its
 * cents, and whether a reference tone is sounding.
 */
public class TunerViewModel extends ModeController {

    private final Context context;
    private final TunerController controller;
    private final TuningPresenter state;
    private final VolumeViewModel volume;
    private final dagger.Lazy<SwaraAnimationController> tunerAnimator;
    private final EventBus audioEventBus;
    private final User user;

    private final LinkedHashMap<SwaraSthanam, SwaramViewModel> swarams;
    private SwaramViewModel currentSwaram;
    private SwaramViewModel heardSwaram;
    private SwaraAnimationController animations;
    private boolean firstRun;
    private boolean kattaiShown;
    private boolean enabled;
    /**
     * The status text follows the user's free state, e.g. when a trial ends while the tuner shows.
     */
    private final Observable.OnPropertyChangedCallback userCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == org.fenrevio.common.components.BR.free || propertyId == BR._all) {
                notifyPropertyChanged(BR.statusText);
            }
        }
    };

    /**
     * The playback state is followed through the bus's TunerPlayback events, so the holder itself
     * is not kept. The animation controller is only taken on the first mode change, when the
     * activity's views exist.
     */
    public TunerViewModel(Context context, TunerController controller, TuningPresenter state,
            VolumeViewModel volume, dagger.Lazy<SwaraAnimationController> tunerAnimator,
            EventBus audioEventBus, PlaybackStateHolder playbackState, User user) {
        this.context = context;
        this.controller = controller;
        this.state = state;
        this.volume = volume;
        this.tunerAnimator = tunerAnimator;
        this.audioEventBus = audioEventBus;
        this.user = user;
        // Starts asleep like the TunerController; resuming switches to listening.
        applyMode(TunerMode.SLEEPING, false);

        this.swarams = new LinkedHashMap<>();
        for (SwaraSthanam sthanam : SwaraSthanam.values()) {
            swarams.put(sthanam, new SwaramViewModel(sthanam, this));
        }
        this.currentSwaram = swarams.get(SwaraSthanam.SA);

        audioEventBus.register(this);
        user.addOnPropertyChangedCallback(userCallback);
    }

    private SwaraAnimationController getAnimations() {
        if (animations == null) {
            animations = tunerAnimator.get();
            animations.registerSwaramListeners(swarams);
        }
        return animations;
    }

    private void play(SwaramViewModel swaram) {
        controller.playSwaramEntry(swaram.getModel());
    }

    /**
     * Playing is the current swaram's own mode, so going to PLAYING leaves the other swarams
     * listening; the tone itself is started by the selection (selectSwaram, togglePlaying). Any
     * other mode is handed to every swaram.
     */
    @Override
    public void setMode(TunerMode mode) {
        final TunerMode previous = getMode();
        super.setMode(mode);
        if (previous == mode) {
            return;
        }
        if (mode != TunerMode.PLAYING) {
            for (SwaramViewModel swaram : swarams.values()) {
                swaram.applyMode(mode, false);
            }
        }
        switch (mode) {
            case LISTENING:
                if (previous == TunerMode.PLAYING) {
                    controller.stopPlaying();
                }
                controller.startListening();
                break;
            case PLAYING:
                // Only the swaram played shows as active: the one heard last is let go.
                letGoHeardSwaram(null);
                if (previous == TunerMode.LISTENING) {
                    controller.stopListening();
                }
                break;
            case SLEEPING:
                controller.setMode(TunerMode.SLEEPING);
                break;
        }
        getAnimations().onTunerStateChanged(mode);
    }

    public SwaramViewModel getSwaramViewModel(SwaraSthanam sthanam) {
        return swarams.get(sthanam);
    }

    @Bindable
    public SwaramViewModel getCurrentSwaram() {
        return currentSwaram;
    }

    public void setCurrentSwaram(SwaramViewModel swaram) {
        if (currentSwaram == swaram) {
            return;
        }
        currentSwaram = swaram;
        notifyPropertyChanged(BR.currentSwaram);
    }

    public TuningPresenter getState() {
        return state;
    }

    public boolean isFirstRun() {
        return firstRun;
    }

    public void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    /**
     * True while the engine reports a reference tone sounding.
     */
    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only shown to free users, in place of the chala swarams tracker.
     */
    @Bindable
    public String getStatusText() {
        return context.getString(user.isFree() ? R.string.premium_off_intimation
                : R.string.premium_on_intimation);
    }

    /**
     * Plays the current swaram, or stops it and listens.
     */
    public void togglePlaying() {
        currentSwaram.togglePlaying();
        if (currentSwaram.getMode() == TunerMode.PLAYING) {
            play(currentSwaram);
        }
    }

    /**
     * Called after the swaram's own mode was toggled: a swaram now playing becomes the only one
     * playing and its tone starts; one toggled back to listening has already set the tuner
     * listening.
     */
    public void selectSwaram(SwaraSthayi selection) {
        final SwaramViewModel selected = getSwaramViewModel(selection.getSwaram());
        setCurrentSwaram(selected);
        if (selected.getMode() == TunerMode.PLAYING) {
            for (SwaramViewModel swaram : swarams.values()) {
                if (swaram != selected && swaram.getMode() == TunerMode.PLAYING) {
                    swaram.applyMode(TunerMode.LISTENING, false);
                }
            }
            play(selected);
        }
    }

    /**
     * A playing swaram is played again in its new sthayi.
     */
    public void selectSthayi(SwaraSthayi selection) {
        final SwaramViewModel swaram = getSwaramViewModel(selection.getSwaram());
        swaram.setOctave(selection.getSthayi());
        if (swaram.getMode() == TunerMode.PLAYING) {
            play(swaram);
        }
    }

    /**
     * A tone that is playing is played again, so the new kattai is heard.
     */
    public void onKattaiChanged() {
        if (getMode() == TunerMode.PLAYING) {
            play(currentSwaram);
        }
    }

    /**
     * Leaving the kattai dialog ends its reference tone.
     */
    public void onKattaiDismissed() {
        kattaiShown = false;
        if (getMode() == TunerMode.PLAYING) {
            setMode(TunerMode.LISTENING);
        }
    }

    /**
     * Resumes the tuner (from the activity's onResume): the volume is taken over again, and the
     * tuner listens, or plays the current swaram while the kattai dialog is shown.
     */
    public void setKattaiShown(boolean shown) {
        kattaiShown = shown;
        volume.resumeObserving();
        if (kattaiShown) {
            if (currentSwaram.getMode() != TunerMode.PLAYING) {
                togglePlaying();
            }
        } else {
            setMode(TunerMode.LISTENING);
        }
    }

    /**
     * A promo prompt covers the tuner, so a reference tone stops.
     */
    public void markPromoShown() {
        if (getMode() == TunerMode.PLAYING) {
            setMode(TunerMode.LISTENING);
        }
    }

    /**
     * Stops playing and listening, and closes the audio once a tone has stopped.
     */
    public void stopPlayback() {
        controller.runThenCloseAudio(() -> setMode(TunerMode.SLEEPING),
                () -> timber.log.Timber.d("tuner audio closed"));
    }

    /**
     * As stopPlayback, and gives the device its own volume back until the tuner resumes.
     */
    public void pausePlayback() {
        stopPlayback();
        volume.release();
    }

    public void destroy() {
        audioEventBus.unregister(this);
        user.removeOnPropertyChangedCallback(userCallback);
    }

    /**
     * The swaram heard while listening becomes current, with its cents; the one heard before it
     * is let go.
     */
    @Subscribe
    public void onEvent(SwaramIncoming event) {
        if (getMode() != TunerMode.LISTENING) {
            return;
        }
        final SwaramViewModel heard = getSwaramViewModel(event.getSwaram());
        letGoHeardSwaram(heard);
        heard.setCents(event.getCentsOffset());
        heard.setPlaying(true);
        setCurrentSwaram(heard);
    }

    private void letGoHeardSwaram(SwaramViewModel next) {
        if (heardSwaram != null && heardSwaram != next) {
            heardSwaram.setPlaying(false);
            heardSwaram.setHighlighted(false);
        }
        heardSwaram = next;
    }

    @Subscribe
    public void onEvent(SwaramZoneRangeSet event) {
        timber.log.Timber.d("swaram zone range: %f cents", event.getCents());
    }

    @Subscribe
    public void onEvent(TunerPlaybackStarted event) {
        enabled = true;
        notifyPropertyChanged(BR.enabled);
    }

    @Subscribe
    public void onEvent(TunerPlaybackStopped event) {
        enabled = false;
        notifyPropertyChanged(BR.enabled);
    }
}
