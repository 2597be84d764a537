/*
 * Holds a pending audio configuration, edited through observable boolean switches, and compares it
 * with the running values kept in PdConfig. Each group of switches works like a radio group. A
 * getter tests the pending field. A setter goes through an apply method that changes state only
 * when a value is selected, then calls notifyPropertyChanged for the affected ids so bound views
 * re-read every getter in the group. Choosing a glue also applies that glue's recommended sample
 * rate, and for the oboe stream its recommended APIs and input preset. resetDefaults copies the
 * running config back, and reportProblematicConfig writes the pending choice into PdConfig as
 * overrides.
 */
package org.fenrevio.common.audio.pd

import android.app.Activity
import android.content.Context
import androidx.databinding.BaseObservable
import kotlin.system.exitProcess
import org.fenrevio.common.audio.AudioConstants
import org.fenrevio.common.audio.focus.AudioEngineReport
import org.fenrevio.common.audio.pd.oboestream.AudioApi
import org.fenrevio.common.audio.pd.oboestream.Direction
import org.fenrevio.common.audio.pd.oboestream.InputPreset
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.device.DeviceInfo

/**
 * resetDefaults runs these setters from init. Because init copies the running values first, every
 * one of those setters finds its switch already matching and returns without notifying.
 */
@Suppress("LeakingThis")
class AudioSettings(private val context: Context, private val pdConfig: PdConfig) : BaseObservable() {

    /**
     * Pending glue. This field and the ones below hold pending choices that only reach pdConfig
     * through reportProblematicConfig.
     */
    private var audioGlue: AudioGlue
    /**
     * A null rate never counts as selected and is never written as an override.
     */
    private var sampleRate: SampleRate?

    private var inputApi: AudioApi
    private var outputApi: AudioApi
    private var preset: InputPreset

    /**
     * When set, restartOrExit ends the process instead of reverting the edits; every resetDefaults
     * call clears it.
     */
    private var exitOnFinish: Boolean = false

    init {

        sampleRate = pdConfig.runningSamplerate
        audioGlue = pdConfig.runningAudioGlue

        inputApi = pdConfig.runningInputAudioApi
        outputApi = pdConfig.runningOutputAudioApi
        preset = pdConfig.runningInputPreset

        resetDefaults()

    }

    // Assigned only after the initial resetDefaults() above has run.
    private val defaultSampleRate = SampleRate.detectDeviceSampleRate(context)

    /**
     * True when the detected device rate equals neither 44100 nor 48000, which enables the third
     * rate switch. While init runs this still reads false, so that switch's setter does nothing
     * then.
     */
    private val nonStandardDefaultRate = !isDefaultSampleRate(SampleRate.SR_44100) && !isDefaultSampleRate(SampleRate.SR_48000)

    var isOboeStream: Boolean
        get() = isCurrentGlue(AudioGlue.OBOE_STREAM)
        set(k) = applyAudioGlue(AudioGlue.OBOE_STREAM, k)

    var isOpenSlStream: Boolean
        get() = isCurrentGlue(AudioGlue.OPENSL_STREAM)
        set(k) = applyAudioGlue(AudioGlue.OPENSL_STREAM, k)

    var is44100Selected: Boolean
        get() = isCurrentSampleRate(SampleRate.SR_44100)
        set(k) = applySampleRate(SampleRate.SR_44100, k)

    var is48000Selected: Boolean
        get() = isCurrentSampleRate(SampleRate.SR_48000)
        set(k) = applySampleRate(SampleRate.SR_48000, k)

    val defaultSampleRateLabel: String
        get() = sampleRateLabel(defaultSampleRate)

    /**
     * Reports true only on a device whose detected rate is non-standard and is the pending rate.
     * On other devices the setter ignores writes and the getter stays false.
     */
    var isNonStandardDefaultRateActive: Boolean
        get() = nonStandardDefaultRate && isCurrentSampleRate(defaultSampleRate)
        set(k) {
            if (nonStandardDefaultRate) {
                applySampleRate(defaultSampleRate, k)
            }
        }

    var isInputAAudio: Boolean
        get() = isCurrentApi(Direction.Input, AudioApi.AAudio)
        set(k) = applyAudioApi(Direction.Input, AudioApi.AAudio, k)

    var isInputOpenSLES: Boolean
        get() = isCurrentApi(Direction.Input, AudioApi.OpenSLES)
        set(k) = applyAudioApi(Direction.Input, AudioApi.OpenSLES, k)

    var isOutputAAudio: Boolean
        get() = isCurrentApi(Direction.Output, AudioApi.AAudio)
        set(k) = applyAudioApi(Direction.Output, AudioApi.AAudio, k)

    var isOutputOpenSLES: Boolean
        get() = isCurrentApi(Direction.Output, AudioApi.OpenSLES)
        set(k) = applyAudioApi(Direction.Output, AudioApi.OpenSLES, k)

    var isUnprocessedPreset: Boolean
        get() = isCurrentPreset(InputPreset.Unprocessed)
        set(k) = applyPreset(InputPreset.Unprocessed, k)

    var isVoiceRecognitionPreset: Boolean
        get() = isCurrentPreset(InputPreset.VoiceRecognition)
        set(k) = applyPreset(InputPreset.VoiceRecognition, k)

    var isVoiceCommunicationPreset: Boolean
        get() = isCurrentPreset(InputPreset.VoiceCommunication)
        set(k) = applyPreset(InputPreset.VoiceCommunication, k)

    var isGenericPreset: Boolean
        get() = isCurrentPreset(InputPreset.Generic)
        set(k) = applyPreset(InputPreset.Generic, k)

    fun getSampleRate44100Label(): String = sampleRateLabel(SampleRate.SR_44100)

    fun getSampleRate48000Label(): String = sampleRateLabel(SampleRate.SR_48000)

    /**
     * Appends the recommended suffix for any glue whose isOboeStream is true, so a glue displayed
     * as X becomes "X (recommended)".
     */
    fun getGlueLabel(audioGlue: AudioGlue): String = if (audioGlue.isOboeStream) recommendedLabel(audioGlue.displayName) else audioGlue.displayName

    /**
     * Builds "Preset" plus a two-letter code. VoiceRecognition gives "Preset VR", or "Preset VR
     * (recommended)" when the oboe glue reports that preset for this context. The when covers
     * every preset, including two that have no switch here.
     */
    fun getPresetLabel(inputPreset: InputPreset): String {
        val prefix = when (inputPreset) {
            InputPreset.Unprocessed -> "UP"
            InputPreset.VoiceRecognition -> "VR"
            InputPreset.VoiceCommunication -> "VC"
            InputPreset.Generic -> "GN"
            InputPreset.Camcorder -> "CC"
            InputPreset.VoicePerformance -> "VP"
        }
        val base = "Preset $prefix"
        return if (AudioGlue.OBOE_STREAM.isInputPreset(context, inputPreset)) recommendedLabel(base) else base
    }

    /**
     * Labels by enum name, for example "AAudio (recommended)" when the given glue reports AAudio
     * for that direction. An Unspecified api throws IllegalStateException.
     */
    fun getApiLabel(audioGlue: AudioGlue, direction: Direction, audioApi: AudioApi): String {
        check(audioApi != AudioApi.Unspecified) { "AudioApi is Unspecified, but should have been decided by now." }
        val base = audioApi.name
        return if (audioGlue.isAudioApi(context, direction, audioApi)) recommendedLabel(base) else base
    }

    fun isNonStandardDefaultRateSupported(): Boolean = nonStandardDefaultRate

    /**
     * These derived flags are all false unless the oboe glue is pending. Input needs a usable
     * input stream plus device low-latency support, and output also needs a usable output stream.
     * They have no setters; applyAllFlags refreshes them.
     */
    val isLowLatencyInputEnabled: Boolean
        get() = isInputPathReady && isLowLatencyInputSupported

    val isLowLatencyInputSupported: Boolean
        get() = isOboeSelected && DeviceInfo.supportsLowLatencyAudio(context)

    val isInputPathReady: Boolean
        get() = isOboeSelected && isStreamUsable(Direction.Input)

    val isOutputPathReady: Boolean
        get() = isOutputCapable && isLowLatencyInputSupported

    val isOboeSelected: Boolean
        get() = isOboeStream

    val isOpenSlSelected: Boolean
        get() = isOpenSlStream

    val isOutputCapable: Boolean
        get() = isLowLatencyInputSupported && isStreamUsable(Direction.Output)

    /**
     * True as soon as any pending field differs from its running counterpart. Because
     * isCurrentSampleRate rejects null, a running config with no sample rate always counts as
     * changed.
     */
    fun hasConfigChanged(): Boolean {
        return (!isCurrentGlue(pdConfig.runningAudioGlue) ||
                !isCurrentSampleRate(pdConfig.runningSamplerate) ||
                !isCurrentApi(Direction.Input, pdConfig.runningInputAudioApi) ||
                !isCurrentApi(Direction.Output, pdConfig.runningOutputAudioApi) ||
                !isCurrentPreset(pdConfig.runningInputPreset))
    }

    /**
     * Restores every switch from the running config. The glue goes first because selecting a glue
     * writes its recommended rate, APIs and preset, which the following lines then overwrite with
     * the running values. Setting a switch false never clears a field, so only the true assignment
     * in each group moves state.
     */
    fun resetDefaults() {
        isOboeStream = isConfiguredGlue(AudioGlue.OBOE_STREAM)
        isOpenSlStream = isConfiguredGlue(AudioGlue.OPENSL_STREAM)

        is44100Selected = isConfiguredSampleRate(SampleRate.SR_44100)
        is48000Selected = isConfiguredSampleRate(SampleRate.SR_48000)
        // While the constructor runs, isNonStandardDefaultRateSupported() is still false, so this
        // line takes effect only on later calls.
        isNonStandardDefaultRateActive = isNonStandardDefaultRateSupported() && isConfiguredSampleRate(defaultSampleRate)

        isInputAAudio = isConfiguredApi(Direction.Input, AudioApi.AAudio)
        isInputOpenSLES = isConfiguredApi(Direction.Input, AudioApi.OpenSLES)
        isOutputAAudio = isConfiguredApi(Direction.Output, AudioApi.AAudio)
        isOutputOpenSLES = isConfiguredApi(Direction.Output, AudioApi.OpenSLES)

        isUnprocessedPreset = isConfiguredPreset(InputPreset.Unprocessed)
        isVoiceRecognitionPreset = isConfiguredPreset(InputPreset.VoiceRecognition)
        isGenericPreset = isConfiguredPreset(InputPreset.Generic)
        isVoiceCommunicationPreset = isConfiguredPreset(InputPreset.VoiceCommunication)

        exitOnFinish = false
    }

    fun setExitOnFinish(exitOnFinish: Boolean) {
        this.exitOnFinish = exitOnFinish
    }

    /**
     * With exitOnFinish set, removes the activity's task when an activity is given and ends the
     * process with status 0. Otherwise it discards the pending edits by reloading the running
     * config.
     */
    fun restartOrExit(activity: Activity?) {
        if (exitOnFinish) {
            activity?.finishAndRemoveTask()
            exitProcess(0)
        } else {
            resetDefaults()
        }
    }

    /**
     * First reports the running glue and rate as a non-fatal error, built from pdConfig before
     * anything is written back. It then stores each pending choice in pdConfig, skipping the rate
     * override when no rate is pending.
     */
    fun reportProblematicConfig() {
        val deviceInfoWithProblematicConfig = AudioEngineReport.buildDeviceReport(context, pdConfig.runningAudioGlue, pdConfig.runningSamplerate)
        ErrorReporter.reportNonFatal(AudioSettingsUserTriesAlternativeException, "original problematic config: $deviceInfoWithProblematicConfig")

        pdConfig.audioGlue = audioGlue
        sampleRate?.let { pdConfig.setSamplerateOverride(it) }
        pdConfig.setInputAudioApiOverride(inputApi)
        pdConfig.setInputPresetOverride(preset)
        pdConfig.setOutputAudioApiOverride(outputApi)
    }

    /**
     * If the switch already shows k, nothing happens. Selecting sets the field and applies the
     * glue's defaults. Deselecting changes nothing but still notifies, so a switch the user turned
     * off snaps back on. A glue change can move the rate, APIs and preset, so every id is
     * refreshed.
     */
    private fun applyAudioGlue(glue: AudioGlue, k: Boolean) {
        if (isCurrentGlue(glue) == k) return

        if (k) {
            audioGlue = glue
            applyGlueDefaults(glue)
        }

        applyAllFlags()
    }

    /**
     * Example: with 44100 pending, is44100Selected = false leaves 44100 pending and only notifies
     * the rate switches, while is48000Selected = true replaces it with 48000.
     */
    private fun applySampleRate(sampleRate: SampleRate?, k: Boolean) {
        if (sampleRate == null) return
        if (isCurrentSampleRate(sampleRate) == k) return

        if (k) {
            this.sampleRate = sampleRate
        }

        applySampleRateFlags()
    }

    /**
     * Input and output selections are independent. Only the switches for the given direction and
     * the resulting-config id are refreshed.
     */
    private fun applyAudioApi(direction: Direction, api: AudioApi, k: Boolean) {
        if (isCurrentApi(direction, api) == k) return

        if (k) {
            when (direction) {
                Direction.Input -> inputApi = api
                Direction.Output -> outputApi = api
            }
        }

        when (direction) {
            Direction.Input -> applyInputApiFlags()
            Direction.Output -> applyOutputApiFlags()
        }
    }

    /**
     * Uses the same radio logic over the four preset switches. A running preset without a switch
     * can be held here, but these setters never choose one.
     */
    private fun applyPreset(preset: InputPreset, k: Boolean) {
        if (isCurrentPreset(preset) == k) return

        if (k) {
            this.preset = preset
        }

        applyPresetFlags()
    }

    /**
     * A null rate gives no text. Otherwise the label is the rate's toString, with the suffix added
     * when the pending glue reports this rate as its own.
     */
    private fun sampleRateLabel(sampleRate: SampleRate?): String {
        if (sampleRate == null) return ""

        val base = sampleRate.toString()
        return if (audioGlue.isSampleRate(context, sampleRate)) recommendedLabel(base) else base
    }

    companion object {
        private val supportedPresets = listOf(
                InputPreset.Unprocessed,
                InputPreset.VoiceRecognition,
                InputPreset.Generic,
                InputPreset.VoiceCommunication,
        )

        private fun recommendedLabel(labelBase: String): String = "$labelBase (recommended)"
    }

    private fun isDefaultSampleRate(sampleRate: SampleRate): Boolean = defaultSampleRate == sampleRate

    private fun isConfiguredGlue(glue: AudioGlue): Boolean = pdConfig.runningAudioGlue == glue

    private fun isConfiguredSampleRate(sampleRate: SampleRate?): Boolean = pdConfig.runningSamplerate == sampleRate

    private fun isConfiguredApi(direction: Direction, api: AudioApi) = when (direction) {
        Direction.Input -> api == pdConfig.runningInputAudioApi
        Direction.Output -> api == pdConfig.runningOutputAudioApi
    }

    private fun isConfiguredPreset(preset: InputPreset) = preset == pdConfig.runningInputPreset

    private fun isCurrentGlue(glue: AudioGlue): Boolean = glue == audioGlue

    /**
     * A null argument never matches, even when the pending rate is also null.
     */
    private fun isCurrentSampleRate(sampleRate: SampleRate?): Boolean = sampleRate != null && sampleRate == this.sampleRate

    private fun isCurrentApi(direction: Direction, api: AudioApi) = when (direction) {
        Direction.Input -> api == inputApi
        Direction.Output -> api == outputApi
    }

    private fun isCurrentPreset(preset: InputPreset) = preset == this.preset

    /**
     * Refreshes every bound id, including the derived path flags, because a glue change can affect
     * all of them.
     */
    private fun applyAllFlags() {
        applyFlags(
                AudioConstants.idSampleRate44100Switch,
                AudioConstants.idSampleRate48000Switch,
                AudioConstants.idSampleRateNonstandardDefaultSwitch,
                AudioConstants.idOboeStream,
                AudioConstants.idOpenSlStream,
                AudioConstants.idInputAAudioSwitch,
                AudioConstants.idInputOpenSLESSwitch,
                AudioConstants.idOutputAAudioSwitch,
                AudioConstants.idOutputOpenSLESSwitch,
                AudioConstants.idPresetUnprocessedSwitch,
                AudioConstants.idPresetVoiceRecognitionSwitch,
                AudioConstants.idPresetGenericSwitch,
                AudioConstants.idPresetVoiceCommunicationSwitch,
                AudioConstants.idSampleRate44100,
                AudioConstants.idSampleRate48000,
                AudioConstants.idSampleRateNonstandardDefault,
                AudioConstants.idOpenSlSelected,
                AudioConstants.idLowLatencyInputSupported,
                AudioConstants.idOboeSelected,
                AudioConstants.idInputPathReady,
                AudioConstants.idOutputCapable,
                AudioConstants.idLowLatencyInputEnabled,
                AudioConstants.idOutputPathReady,
                AudioConstants.idResultingConfig,
        )
    }

    private fun applyInputApiFlags() {
        applyFlags(
                AudioConstants.idInputAAudioSwitch,
                AudioConstants.idInputOpenSLESSwitch,
                AudioConstants.idResultingConfig
        )
    }

    private fun applyPresetFlags() {
        applyFlags(
                AudioConstants.idPresetUnprocessedSwitch,
                AudioConstants.idPresetVoiceRecognitionSwitch,
                AudioConstants.idPresetGenericSwitch,
                AudioConstants.idPresetVoiceCommunicationSwitch,
                AudioConstants.idResultingConfig
        )
    }

    private fun applyOutputApiFlags() {
        applyFlags(
                AudioConstants.idOutputAAudioSwitch,
                AudioConstants.idOutputOpenSLESSwitch,
                AudioConstants.idResultingConfig
        )
    }

    private fun applySampleRateFlags() {
        applyFlags(
                AudioConstants.idSampleRate44100Switch,
                AudioConstants.idSampleRate48000Switch,
                AudioConstants.idSampleRateNonstandardDefaultSwitch,
                AudioConstants.idResultingConfig
        )
    }

    /**
     * Passes each id to notifyPropertyChanged so that views bound to it re-read the matching
     * getter.
     */
    private fun applyFlags(vararg lenses: Int) {
        for (k in lenses) {
            notifyPropertyChanged(k)
        }
    }

    /**
     * Under DYNAMIC behavior a stream is always usable. Otherwise it needs at least one startup
     * channel in that direction, so 0 input channels leaves the input path unready.
     */
    private fun isStreamUsable(direction: Direction): Boolean {
        val appConfig = pdConfig.appAudioConfig

        if (appConfig.behavior != AudioBehavior.DYNAMIC) {
            when (direction) {
                Direction.Input -> {
                    if (appConfig.startupAudioParams.inputChannels < 1) return false
                }
                Direction.Output -> {
                    if (appConfig.startupAudioParams.outputChannels < 1) return false
                }
            }
        }

        return true
    }

    /**
     * Applies the glue's API for one direction by setting both switches: the matching one selects
     * it, and the other only re-notifies. An Unspecified answer throws IllegalArgumentException.
     */
    private fun applyGlueApi(glue: AudioGlue, direction: Direction) {
        val recommendedApi = glue.getAudioApi(context, direction)
        require(recommendedApi != AudioApi.Unspecified) { "acme recommended audio api should be specific" }

        when (direction) {
            Direction.Input -> {
                isInputAAudio = recommendedApi == AudioApi.AAudio
                isInputOpenSLES = recommendedApi == AudioApi.OpenSLES
            }
            Direction.Output -> {
                isOutputAAudio = recommendedApi == AudioApi.AAudio
                isOutputOpenSLES = recommendedApi == AudioApi.OpenSLES
            }
        }
    }

    /**
     * Always asks the oboe glue. If it returns a preset without a switch here, such as Camcorder,
     * all four assignments are false and the pending preset stays as it was.
     */
    private fun applyDetectedPreset() {
        val recommendedPreset = AudioGlue.OBOE_STREAM.getInputPreset(context)
        isUnprocessedPreset = recommendedPreset == InputPreset.Unprocessed
        isVoiceRecognitionPreset = recommendedPreset == InputPreset.VoiceRecognition
        isGenericPreset = recommendedPreset == InputPreset.Generic
        isVoiceCommunicationPreset = recommendedPreset == InputPreset.VoiceCommunication
    }

    /**
     * Sets the true switch first, so the false ones only re-notify. A glue rate that matches no
     * branch, such as a non-standard rate on a device whose detected default is 44100 or 48000,
     * leaves the pending rate unchanged.
     */
    private fun applyGlueSampleRate(glue: AudioGlue) {
        val sampleRate = glue.getSampleRate(context)
        when {
            sampleRate == SampleRate.SR_44100 -> {
                is44100Selected = true
                is48000Selected = false
                isNonStandardDefaultRateActive = false
            }

            sampleRate == SampleRate.SR_48000 -> {
                is48000Selected = true
                is44100Selected = false
                isNonStandardDefaultRateActive = false
            }

            nonStandardDefaultRate && sampleRate == defaultSampleRate -> {
                isNonStandardDefaultRateActive = true
                is44100Selected = false
                is48000Selected = false
            }
        }
    }

    /**
     * Only the oboe glue carries API and preset defaults; other glues change just the sample rate.
     * For the oboe glue the input API, preset and output API are applied in that order.
     */
    private fun applyGlueDefaults(glue: AudioGlue) {
        applyGlueSampleRate(glue)
        if (glue == AudioGlue.OBOE_STREAM) {
            applyGlueApi(glue, Direction.Input)
            applyDetectedPreset()
            applyGlueApi(glue, Direction.Output)
        }
    }

}
