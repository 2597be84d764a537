/*
 * Drives a Pd-based tuner. It switches the channel setup between mono listening and stereo
 * playback, forwards tuner settings to Pd receivers, and turns Pd floats and bangs into
 * SwaraSthanam cents updates and audio-bus events. Requests come in through setMode, playSwaram,
 * prepareToPlay and runThenCloseAudio, and all but runThenCloseAudio go through configureAudio.
 * Work that must wait for a playing swaram is queued and run when Pd sends tuner_playback_stopped.
 * The shared PlaybackStateHolder decides whether to defer, and the playback bangs set it to
 * playing or paused.
 */
package org.fenrevio.common.audio.tuner;

import android.content.Context;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import timber.log.Timber;

import org.greenrobot.eventbus.Subscribe;
import org.fenrevio.common.audio.AudioConstants;
import org.fenrevio.common.audio.MonoInputChannels;
import org.fenrevio.common.audio.PdAudioController;
import org.fenrevio.common.audio.StereoOutputChannels;
import org.fenrevio.common.audio.pd.PdBangReceived;
import org.fenrevio.common.audio.pd.PdConfig;
import org.fenrevio.common.audio.pd.PdEventListener;
import org.fenrevio.common.audio.pd.PdFloatReceived;
import org.fenrevio.common.audio.pd.PdAudioListener;
import org.fenrevio.common.audio.pd.PdService;
import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.audio.playback.PlaybackStateHolder;
import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.common.audio.swaram.SwaraSthayi;
import org.fenrevio.common.audio.swaram.Saptak;
import org.fenrevio.common.components.KeyedRunnableQueue;

/**
 * Switches the channel setup between mono input for LISTENING and stereo output for PLAYING, and
 * tracks the current choice in mode. Tasks that must wait for playback to end are held in afterPlaybackTasks.
 */
public class TunerController extends PdAudioController {
    /**
     * Tasks deferred until playback ends. The tuner_playback_stopped handler drains them with
     * runAllAndClear, and a queued LISTENING entry is removed whenever PLAYING is configured.
     */
    private final KeyedRunnableQueue afterPlaybackTasks;
    /**
     * Receiver names returned by getPatchNames. The cents, zone and playback names match those
     * handled in the onEvent methods.
     */
    private final ArrayList<String> debugKeys;
    /**
     * Shared playback flag: read to decide whether to defer work, and set to playing or paused by
     * the playback bangs.
     */
    private final PlaybackStateHolder audioSession;
    /**
     * The last channel setup applied. It starts as SLEEPING and returns to SLEEPING only through
     * pause.
     */
    private TunerMode mode;

    TunerController(Context context, PdEventListener pdListener, TunerSettings config, TuningPresenter patchUpdater, org.greenrobot.eventbus.EventBus audioEventBus, org.greenrobot.eventbus.EventBus pdSymbolEventBus, PlaybackStateHolder appAudioSession) {
        // Arguments reach the base constructor reordered: the presenter comes before the listener,
        // and the settings come after both.
        super(context, patchUpdater, pdListener, config, audioEventBus, pdSymbolEventBus);
        this.mode = TunerMode.SLEEPING;
        this.afterPlaybackTasks = new KeyedRunnableQueue();
        this.debugKeys = new ArrayList<>(Arrays.asList(
                "tuner_debug_ref_freq",
                "tuner_debug_swaram_zone_range_cents",
                "sa_cents",
                "ri1_cents",
                "ri2_cents",
                "ga2_cents",
                "ga3_cents",
                "ma1_cents",
                "ma2_cents",
                "pa_cents",
                "dha1_cents",
                "dha2_cents",
                "ni2_cents",
                "ni3_cents",
                "sa_zone",
                "ri1_zone",
                "ri2_zone",
                "ga2_zone",
                "ga3_zone",
                "ma1_zone",
                "ma2_zone",
                "pa_zone",
                "dha1_zone",
                "dha2_zone",
                "ni2_zone",
                "ni3_zone",
                "tuner_playback_started",
                "tuner_playback_stopped"
        ));
        this.audioSession = appAudioSession;
    }

    public static TunerController create(Context context, PdConfig pdConfig, TunerSettings tunerSettings, TuningPresenter presenter, PdAudioListener pdListener, org.greenrobot.eventbus.EventBus audioEventBus, org.greenrobot.eventbus.EventBus pdSymbolEventBus, PlaybackStateHolder appAudioSession) {
        PdService pdService = new PdService(context, pdConfig, pdListener, pdSymbolEventBus);
        // The PdService built here is the listener the controller receives, and start is called
        // before the controller is returned.
        TunerController tunerEngine = new TunerController(context, pdService, tunerSettings, presenter, audioEventBus, pdSymbolEventBus, appAudioSession);
        tunerEngine.start();
        return tunerEngine;
    }

    private void enterListeningState() {
        // Skips reconfiguring when already listening, so a deferred entry that runs after another
        // switch to LISTENING does no extra work.
        if (this.mode != TunerMode.LISTENING) {
            configureChannels(MonoInputChannels.INSTANCE);
            this.mode = TunerMode.LISTENING;
        }
    }

    private void emitSwaramCents() {
        getPd().sendBang("emit_swaram_cents");
    }

    private void applyListenDefaults() {
        // Pushes the six listen parameters to their Pd receivers; onPropertyChanged re-sends the
        // same names one at a time when a setting changes.
        Timber.i("Pd - Setting listen mode defaults");
        getPd().sendInt("minpower", getTunerConfig().getMinPower());
        getPd().sendInt("growth", getTunerConfig().getGrowth());
        getPd().sendInt("stabletime", getTunerConfig().getStableTime());
        getPd().sendFloat("vibrato", getTunerConfig().getVibrato());
        getPd().sendInt("npts", getTunerConfig().getNpts());
        getPd().sendInt("hop", getTunerConfig().getHop());
    }

    private void applyCentsUpdate(String source, float value) {
        // Example: "ri2_cents" with 204.0 sets RI2 to 204.0 while GA1 keeps its own copy. A name
        // with no case, such as "ga1_cents", is ignored.
        switch (source) {
            case "sa_cents":
                SwaraSthanam.SA.setCents(value);
                return;
            case "ri1_cents":
                SwaraSthanam.RI1.setCents(value);
                return;
            case "ri2_cents":
                SwaraSthanam.RI2.setCents(value);
                return;
            case "ga2_cents":
                SwaraSthanam.GA2.setCents(value);
                return;
            case "ga3_cents":
                SwaraSthanam.GA3.setCents(value);
                return;
            case "ma1_cents":
                SwaraSthanam.MA1.setCents(value);
                return;
            case "ma2_cents":
                SwaraSthanam.MA2.setCents(value);
                return;
            case "pa_cents":
                SwaraSthanam.PA.setCents(value);
                return;
            // This name ends in "cents", so onEvent routes it here rather than to the zone path.
            // It is posted as an event instead of changing a SwaraSthanam.
            case "tuner_debug_swaram_zone_range_cents":
                getAudioEventBus().post(new SwaramZoneRangeSet(value));
                return;
            case "dha1_cents":
                SwaraSthanam.DHA1.setCents(value);
                return;
            case "dha2_cents":
                SwaraSthanam.DHA2.setCents(value);
                return;
            case "ni2_cents":
                SwaraSthanam.NI2.setCents(value);
                return;
            case "ni3_cents":
                SwaraSthanam.NI3.setCents(value);
        }
    }

    private void applyZoneUpdate(String source, float value) {
        // Example: "pa_zone" with 3.5 posts SwaramIncoming(PA, 3.5). An unknown name ending in
        // "zone" is logged, and nothing is posted.
        try {
            getAudioEventBus().post(new SwaramIncoming(swaramForZone(source), value));
        } catch (InvalidObjectException e) {
            Timber.e(e, "Invalid swaram zone ignored");
        }
    }

    private void configureAudio(TunerMode newMode) {
        // Switching to playback drops any pending switch back to listening.
        if (newMode == TunerMode.PLAYING) {
            this.afterPlaybackTasks.remove(TunerMode.LISTENING.name());
        }
        // Returns early for the current mode and for SLEEPING, so a SLEEPING request changes
        // neither the channels nor mode here.
        if (newMode == this.mode || newMode == TunerMode.SLEEPING) {
            Timber.d("configureAudio(mode=%s): STOP (no configure needed)", newMode.name());
            return;
        }
        switch (newMode) {
            case LISTENING:
                Runnable enter = () -> {
                    enterListeningState();
                };
                // While a swaram is still playing, listening starts once playback has stopped.
                if (this.mode == TunerMode.PLAYING && this.audioSession.getPlaying().get()) {
                    // Mode stays PLAYING until the queued task runs. A second LISTENING request in
                    // the meantime is queued again under the same key.
                    enqueueAudioTask(TunerMode.LISTENING.name(), enter);
                    return;
                }
                enter.run();
                return;
            case PLAYING:
                // Stereo output is configured only on a real change.
                if (this.mode != TunerMode.PLAYING) {
                    configureChannels(StereoOutputChannels.INSTANCE);
                    this.mode = TunerMode.PLAYING;
                }
                return;
            case SLEEPING:
                throw new IllegalStateException("configuring audio for sleeping is not expected");
            default:
                return;
        }
    }

    /**
     * Maps each of the twelve zone names to its constant. Any other name throws
     * InvalidObjectException, which applyZoneUpdate catches and logs.
     */
    private static SwaraSthanam swaramForZone(String zone) throws InvalidObjectException {
        switch(zone) {
            case "sa_zone":
                return SwaraSthanam.SA;
            case "ri1_zone":
                return SwaraSthanam.RI1;
            case "ri2_zone":
                return SwaraSthanam.RI2;
            case "ga2_zone":
                return SwaraSthanam.GA2;
            case "ga3_zone":
                return SwaraSthanam.GA3;
            case "ma1_zone":
                return SwaraSthanam.MA1;
            case "ma2_zone":
                return SwaraSthanam.MA2;
            case "pa_zone":
                return SwaraSthanam.PA;
            case "dha1_zone":
                return SwaraSthanam.DHA1;
            case "dha2_zone":
                return SwaraSthanam.DHA2;
            case "ni2_zone":
                return SwaraSthanam.NI2;
            case "ni3_zone":
                return SwaraSthanam.NI3;
            default:
                throw new InvalidObjectException(String.format(Locale.ENGLISH, "Invalid swaram zone: %s", zone));
        }
    }

    private void runAfterClose(Runnable runnable) {
        // Pause runs first and leaves mode at SLEEPING, so the runnable follows the base pause.
        // The next LISTENING or PLAYING request then reconfigures the channels.
        pause();
        runnable.run();
    }

    public void startListening() {
        setMode(TunerMode.LISTENING);
    }

    public void enqueueAudioTask(final String key, final Runnable task) {
        // Nothing added here runs until a tuner_playback_stopped bang arrives.
        afterPlaybackTasks.add(key, task, false);
    }

    public void playSwaram(SwaraSthanam swaram, Saptak sthayi) {
        // Switching to PLAYING sets up stereo output before Pd is told to play. For example, RI2
        // with THARA sends "ri2" and 1 to tuner_play_swaram.
        setMode(TunerMode.PLAYING);
        getPd().sendMessage("tuner_play_swaram", swaram.getId(), sthayi.getValue());
    }

    public void playSwaramForDuration(SwaraSthanam swaram, Saptak sthayi, int chapuDurationMs) {
        setMode(TunerMode.PLAYING);
        // Same as playSwaram, with the duration in milliseconds as a third argument.
        getPd().sendMessage("tuner_play_swaram_for_duration_ms", swaram.getId(), sthayi.getValue(), chapuDurationMs);
    }

    public void playSwaramEntry(SwaraSthayi entry) {
        playSwaram(entry.getSwaram(), entry.getSthayi());
    }

    public void setMode(final TunerMode mode) {
        // ConfigureAudio runs first, so for LISTENING the listen bang goes out at once, even when
        // the channel switch is deferred until playback stops. PLAYING sends nothing here.
        // SLEEPING stops playing and listening but leaves mode unchanged.
        configureAudio(mode);
        switch (mode) {
            case LISTENING:
                getPd().sendBang("listen");
                return;
            case SLEEPING:
                stopPlaying();
                stopListening();
                return;
            default:
                return;
        }
    }

    public void stopListening() {
        getPd().sendBang("stop_listening");
    }

    @Override
    public void onPropertyChanged(androidx.databinding.Observable sender, int changeId) {
        super.onPropertyChanged(sender, changeId);
        // Only TunerSettings changes are forwarded, each id to one Pd receiver. Other ids,
        // tuningEnabled included, send nothing from here. For instrument, Pd receives the
        // instrument's MIDI note.
        if (sender instanceof TunerSettings) {
            if (changeId == AudioConstants.minPower) {
                getPd().sendInt("minpower", getTunerConfig().getMinPower());
            } else if (changeId == AudioConstants.growth) {
                getPd().sendInt("growth", getTunerConfig().getGrowth());
            } else if (changeId == AudioConstants.stableTime) {
                getPd().sendInt("stabletime", getTunerConfig().getStableTime());
            } else if (changeId == AudioConstants.vibrato) {
                getPd().sendFloat("vibrato", getTunerConfig().getVibrato());
            } else if (changeId == AudioConstants.npts) {
                getPd().sendInt("npts", getTunerConfig().getNpts());
            } else if (changeId == AudioConstants.hop) {
                getPd().sendInt("hop", getTunerConfig().getHop());
            } else if (changeId == AudioConstants.fadeDurationMs) {
                getPd().sendInt("tuner_fade_duration_ms", getTunerConfig().getFadeDurationMs());
            } else if (changeId == AudioConstants.instrument) {
                getPd().sendInt("midi_note_one_kattai_madhya_sa", getTunerConfig().getInstrument().getMidiNote());
            }
        }
    }

    @Override
    public void pause() {
        // Mode is reset after the base pause, so a later LISTENING or PLAYING request no longer
        // matches it and reconfigures channels.
        super.pause();
        this.mode = TunerMode.SLEEPING;
    }

    @Override
    public void startPlaying() {
        super.startPlaying();
    }

    @Override
    public void stopPlaying() {
        super.stopPlaying();
    }

    @Override
    public ArrayList<String> getPatchNames() {
        // Returns the same list instance on every call, so a caller's changes to it affect this
        // controller.
        return this.debugKeys;
    }

    @Override
    public void initPatch() {
        super.initPatch();
        emitSwaramCents();
    }

    @Override
    protected void subscribeToViewModel() {
        super.subscribeToViewModel();
        // Registering this controller as the settings callback is what makes onPropertyChanged
        // receive TunerSettings changes.
        getTunerConfig().addOnPropertyChangedCallback(this);
    }

    @Override
    protected void setPatchDefaults() {
        super.setPatchDefaults();
        // Sent after the base defaults, so if the base class sets any of these receivers, these
        // values are the ones left.
        applyListenDefaults();
    }

    @Override
    public void prepareToPlay() {
        // Stereo output and PLAYING are set before the base class prepares playback. This also
        // drops any queued switch back to listening.
        configureAudio(TunerMode.PLAYING);
        super.prepareToPlay();
    }

    /**
     * runThenClose always runs at once. The close and thenRun either happen now or wait in afterPlaybackTasks
     * until "tuner_playback_stopped".
     */
    public void runThenCloseAudio(Runnable runThenClose, final Runnable thenRun) {
        runThenClose.run();
        final Runnable closeAudio = () -> {
            runAfterClose(thenRun);
        };
        // When playback is idle, closing happens now: pause runs, then thenRun. Otherwise both
        // wait for tuner_playback_stopped under a fixed key.
        if (!this.audioSession.getPlaying().get()) {
            closeAudio.run();
        } else {
            enqueueAudioTask("TunerAudioEngine.closeAudio", closeAudio);
        }
    }

    @Override
    @Subscribe
    public void onEvent(PdFloatReceived event) {
        super.onEvent(event);
        String source = event.getSource();
        float value = event.getValue();
        // "zone" is tested before "cents". Names that end in neither, such as
        // tuner_debug_ref_freq, get only the base handling.
        if (source.endsWith("zone")) {
            applyZoneUpdate(source, value);
        } else if (source.endsWith("cents")) {
            applyCentsUpdate(source, value);
        }
    }

    @Override
    @Subscribe
    public void onEvent(PdBangReceived event) {
        super.onEvent(event);
        switch (event.getSource()) {
            case "tuner_playback_started":
                getAudioEventBus().post(TunerPlaybackStarted.INSTANCE);
                this.audioSession.play();
                return;
            case "tuner_playback_stopped":
                // Deferred tasks run before the stopped event is posted and before audioSession is
                // paused, so while they run getPlaying still holds its earlier value.
                this.afterPlaybackTasks.runAllAndClear();
                getAudioEventBus().post(TunerPlaybackStopped.INSTANCE);
                this.audioSession.pause();
                return;
        }
    }
}
