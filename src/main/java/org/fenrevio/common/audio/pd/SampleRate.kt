/*
 * Lists the sample rates the audio engines can use with their hertz values, and turns the device's
 * reported output rate into one of them or into null.
 */
package org.fenrevio.common.audio.pd

import android.content.Context
import org.fenrevio.common.components.device.DeviceInfo

enum class SampleRate(private val hertz: Int) {
    SR_44100(44100),
    SR_48000(48000),
    SR_32000(32000),
    SR_24000(24000),
    SR_22050(22050),
    SR_16000(16000),
    SR_12000(12000),
    SR_11025(11025),
    SR_8000(8000),
    SR_96000(96000),
    SR_37800(37800),
    SR_44056(44056),
    SR_47250(47250),
    SR_50000(50000),
    SR_50400(50400),
    SR_88200(88200),
    SR_176400(176400),
    SR_192000(192000),
    SR_352800(352800),
    SR_2822400(2822400),
    SR_5644800(5644800);

    companion object SampleRateCompanion {
        @JvmStatic
        fun detectDeviceSampleRate(context: Context) = fromHertz(DeviceInfo.getOutputSampleRate(context))

        @Suppress("MemberVisibilityCanBePrivate")
        fun fromHertz(hertz: Int?): SampleRate? {
            hertz ?: return null
            // Linear search over all entries, so 48000 gives SR_48000, while a rate such as 44000
            // that matches none yields null.
            return values().firstOrNull { it.hertz == hertz }
        }
    }

    fun getHertz() = hertz

    /**
     * Renders as, for example, "48000 Hz".
     */
    override fun toString(): String {
        return "${this.hertz} Hz"
    }
}
