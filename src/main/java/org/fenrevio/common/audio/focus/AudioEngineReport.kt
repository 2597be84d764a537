/*
 * Builds plain-text reports of the audio setup. buildDeviceReport puts the device build summary
 * first, then buildReport adds the device audio summary as a header, the current sample rate and
 * an engine description. For the OpenSL glue the description is one line. For the Oboe glue it
 * adds, for each in-use input and output stream config, its API, buffer sizes, burst and callback
 * frame counts and device id, plus the input preset for the input stream. Nothing is cached, so
 * each call reads the configs' current values.
 */
package org.fenrevio.common.audio.focus

import android.content.Context
import app.util.StringUtils
import org.fenrevio.common.audio.pd.AudioGlue
import org.fenrevio.common.audio.pd.SampleRate
import org.fenrevio.common.audio.pd.oboestream.AudioStreamConfig
import org.fenrevio.common.audio.pd.oboestream.InputStreamConfig
import org.fenrevio.common.audio.pd.oboestream.OutputStreamConfig
import org.fenrevio.common.components.device.DeviceInfo

object AudioEngineReport {
    private fun describeAudioGlue(audioGlue: AudioGlue): String = when (audioGlue) {
        AudioGlue.OPENSL_STREAM -> "Audio Engine: ${audioGlue.displayName}"
        AudioGlue.OBOE_STREAM -> {
            val builder = StringBuilder("Audio Engine: ${audioGlue.displayName}\n")
            // Input is listed before output. A stream that is not in use adds no lines, so with
            // neither in use the result is just the engine line and its trailing newline.
            for (config in listOf<AudioStreamConfig>(InputStreamConfig.getInstance(), OutputStreamConfig.getInstance())) {
                // only streams that are currently in use are reported
                if (!config.isInUse) continue
                // Each stream block starts with a blank line because the engine line already ends
                // in a newline.
                builder.append('\n')
                builder.append("${config.direction} audioApi: ${config.audioApi}")
                builder.append('\n')
                builder.append("${config.direction} bufferCapacityInFrames: ${config.bufferCapacityInFrames}")
                builder.append('\n')
                builder.append("${config.direction} bufferSizeInFrames: ${config.bufferSizeInFrames}")
                builder.append('\n')
                builder.append("${config.direction} framesPerBurst: ${config.framesPerBurst}")
                builder.append('\n')
                builder.append("${config.direction} framesPerCallback: ${config.framesPerCallback}")
                builder.append('\n')
                builder.append("${config.direction} deviceId: ${config.deviceId}")
                builder.append('\n')
                if (config is InputStreamConfig) {
                    builder.append("${config.direction} inputPreset: ${config.inputPreset}")
                    builder.append('\n')
                }
            }
            builder.toString()
        }
    }

    /**
     * Output is "Current samplerate: <sampleRate>" and then the engine description. A null
     * sampleRate prints as "null". The header gets its own first line only when StringUtils.isEmpty(header) is
     * false.
     */
    fun buildReport(audioGlue: AudioGlue, sampleRate: SampleRate?, header: String?): String {
        var report = "Current samplerate: $sampleRate\n${describeAudioGlue(audioGlue)}"
        if (!StringUtils.isEmpty(header)) report = "$header\n$report"
        return report
    }

    /**
     * The build summary is prepended unconditionally, so it is always the first line, even when
     * the audio summary header is left out.
     */
    fun buildDeviceReport(context: Context, audioGlue: AudioGlue, sampleRate: SampleRate?): String =
        DeviceInfo.getBuildSummary()+"\n"+ buildReport(
            audioGlue,
            sampleRate,
            DeviceInfo.getAudioSummary(context)
        )
}
