/*
 * Drives a Pd patch through PdEventListener: it loads the named patches, pushes tuner defaults and
 * keeps the patch's kattai and fine-tune in step with the TuningPresenter. start() runs first: it
 * loads the patch, registers the handlers on the symbol bus, sends the current kattai, then
 * subscribes to presenter changes. Audio is opened separately by configureChannels, which also
 * starts playback, and pause() releases it.
 */
package org.fenrevio.common.audio

import android.content.Context
import androidx.databinding.Observable
import logging.core.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.fenrevio.common.audio.kattai.Kattai
import org.fenrevio.common.audio.kattai.TuningPresenter
import org.fenrevio.common.audio.pd.PdBangReceived
import org.fenrevio.common.audio.pd.PdEventListener
import org.fenrevio.common.audio.pd.PdFloatReceived
import org.fenrevio.common.audio.pd.PdSymbolReceived
import org.fenrevio.common.audio.swaram.Saptak
import org.fenrevio.common.audio.swaram.SwaraSthanam
import org.fenrevio.common.audio.tuner.TunerSettings

abstract class PdAudioController(
    protected val context: Context,
    private val kattaiViewModel: TuningPresenter,
    val pd: PdEventListener,
    protected val tunerConfig: TunerSettings,
    protected val audioEventBus: EventBus,
    private val pdSymbolEventBus: EventBus) : Observable.OnPropertyChangedCallback() {

    private fun saveFineTuneValue(fineTuneValue: Int) {
        pd.sendInt("kattai_fine_tune", fineTuneValue)
    }

    private fun saveKattai(kattai: Kattai) {
        pd.sendSymbol("kattai", kattai.key);
    }

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (sender is TuningPresenter) {
            when (propertyId) {
                // Kattai, fine-tune and tuning changes all resend both values, because applyKattai
                // sends the pair together; other properties are ignored.
                AudioConstants.kattai,
                AudioConstants.fineTune,
                AudioConstants.tuning -> applyKattai(kattaiViewModel.kattai, kattaiViewModel.fineTune)
                else -> {}
            }
        }
    }

    abstract val patchNames: ArrayList<String>

    open fun start() {
        initPatch()
        // Handlers register on the symbol bus only; calling start twice makes greenrobot EventBus
        // throw on the duplicate registration.
        pdSymbolEventBus.register(this)

        // Current values are sent before subscribing, so the patch matches the presenter even if
        // it never changes.
        applyKattai(kattaiViewModel.kattai, kattaiViewModel.fineTune)

        subscribeToViewModel()
    }

    open fun initPatch() {
        Logger.log("Pd - Initializing patch")
        pd.listenTo(patchNames)// Load patch(es)
        // Defaults are sent after loading so the patch is present to receive them.
        setPatchDefaults()
    }

    open fun playSwaram() {
        // Plays Sa in the madhya saptak; the third argument is the duration, 1000 ms.
        pd.sendMessage("tuner_play_swaram_for_duration_ms",
                SwaraSthanam.SA.id,
                Saptak.MADHYA.value.toFloat(),
                1000f)
    }

    @Subscribe
    open fun onEvent(event: PdBangReceived) {
        Logger.log("received bang: %s", event.source)
    }

    @Subscribe
    open fun onEvent(event: PdFloatReceived) {
        Logger.log("received float: %s=%f", event.source, event.value)
    }

    @Subscribe
    open fun onEvent(event: PdSymbolReceived) {
        Logger.log("received symbol: %s=%s", event.source, event.symbol)
    }

    protected open fun subscribeToViewModel() {
        kattaiViewModel.addOnPropertyChangedCallback(this)
    }

    protected open fun setPatchDefaults() {
        Logger.log("Pd - Setting patch defaults")
        pd.sendInt("midi_note_one_kattai_madhya_sa", tunerConfig.instrument.midiNote)
        pd.sendBoolean("listening_enabled", tunerConfig.isTuningEnabled)
        pd.sendInt("tuner_fade_duration_ms", (tunerConfig.fadeDurationMs))
    }

    fun applyKattai(kattai: Kattai, fineTuneValue: Int) {
        saveKattai(kattai)
        saveFineTuneValue(fineTuneValue)
    }

    open fun pause() {
        pd.releaseAudio()
    }

    open fun configureChannels(audioParams: ChannelConfig) {
        Logger.log("configuring audio (%s)", audioParams)
        pd.initAudio(audioParams)
        // Playback starts right after init, so a subclass overriding startPlaying changes this
        // path too.
        startPlaying()
    }

    open fun startPlaying() {
        pd.startAudio()
    }

    open fun stopPlaying() {
        // Stopping only bangs the patch; audio stays open until pause releases it.
        pd.sendBang("stop_playing")
    }

    /**
     * Subclasses set up their channels for playback here; the base has nothing to prepare.
     */
    open fun prepareToPlay() {
    }

}
