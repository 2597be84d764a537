/*
 * Chooses the native audio engine and, for each engine, the sample rate, audio API and input
 * preset to use on the current device. OBOE_STREAM picks AAudio or OpenSL ES from low-latency
 * support and device checks, while OPENSL_STREAM always uses OpenSL ES. Sample rates come from
 * SampleRate.detectDeviceSampleRate, with a fallback to SR_44100. The is* helpers compare a
 * candidate value against the matching getter for the same context.
 */
package org.fenrevio.common.audio.pd

import android.content.Context
import org.fenrevio.common.audio.pd.oboestream.AudioApi
import org.fenrevio.common.audio.pd.oboestream.Direction
import org.fenrevio.common.audio.pd.oboestream.InputPreset
import org.fenrevio.common.components.device.DeviceInfo

enum class AudioGlue(
        val displayName: String,
        val libraryName: String
) {
    OBOE_STREAM("New Engine", "pdnativeoboe") {
        override fun getInputPreset(context: Context): InputPreset {
            val apiTest = getAudioApi(context, Direction.Input)

            // Input resolves to OpenSL ES through isOpenSlAllowed, so this branch is reached only
            // when the default API is OpenSL ES on a device that DeviceInfo excludes. That case
            // gets VoiceRecognition instead of Unprocessed.
            if (apiTest == AudioApi.OpenSLES && !isOpenSlAllowed()) {
                return InputPreset.VoiceRecognition
            }

            return InputPreset.Unprocessed
        }

        // Falls back to SR_44100 when the device rate is missing or matches no SampleRate entry.
        override fun getSampleRate(context: Context): SampleRate = SampleRate.detectDeviceSampleRate(context) ?: defaultSampleRate

        override fun getAudioApi(context: Context, direction: Direction): AudioApi = when(direction) {
            // For input, OpenSL ES is used whenever isOpenSlAllowed holds, otherwise the
            // companion's default API.
            Direction.Input -> if (isOpenSlAllowed()) AudioApi.OpenSLES else AudioEngineCompanion.defaultAudioApi(context)
            Direction.Output -> AudioEngineCompanion.defaultAudioApi(context)
        }

        private fun isOpenSlAllowed() = !DeviceInfo.isMotorolaLegacyDevice() && !DeviceInfo.isXiaomiSakura()
    },
    OPENSL_STREAM("Old Engine", "pdnativeopensl") {
        override fun getInputPreset(context: Context): InputPreset = throw NotImplementedError()
        override fun getSampleRate(context: Context): SampleRate {
            // Devices flagged by these DeviceInfo checks skip detection and use SR_44100.
            return when {
                (DeviceInfo.isXiaomiDevice()) -> defaultSampleRate
                (DeviceInfo.isSamsungGalaxyJ7()) -> defaultSampleRate
                (DeviceInfo.isSamsungGalaxyJ5()) -> defaultSampleRate
                (DeviceInfo.isSamsungGalaxyA5()) -> defaultSampleRate
                (DeviceInfo.isNokiaTa1021()) -> defaultSampleRate
                else -> SampleRate.detectDeviceSampleRate(context) ?: defaultSampleRate
            }
        }

        override fun getAudioApi(context: Context, direction: Direction): AudioApi = AudioApi.OpenSLES
    };

    companion object AudioEngineCompanion {
        val defaultSampleRate = SampleRate.SR_44100

        val oboeStream: AudioGlue
            get() = OBOE_STREAM

        /**
         * Gives AAudio when DeviceInfo reports low-latency support, otherwise OpenSL ES.
         */
        private fun defaultAudioApi(context: Context): AudioApi {
            return if (DeviceInfo.supportsLowLatencyAudio(context)) {
                AudioApi.AAudio
            } else {
                AudioApi.OpenSLES
            }
        }
    }

    val isOboeStream get() = this == AudioEngineCompanion.oboeStream

    fun isSampleRate(context: Context, samplerate: SampleRate) = samplerate == getSampleRate(context)
    fun isAudioApi(context: Context, direction: Direction, audioApi: AudioApi) =
            audioApi == getAudioApi(context, direction)
    fun isInputPreset(context: Context, inputPreset: InputPreset) = inputPreset == getInputPreset(context)
    abstract fun getInputPreset(context: Context): InputPreset
    abstract fun getSampleRate(context: Context): SampleRate
    abstract fun getAudioApi(context: Context, direction: Direction): AudioApi
}
