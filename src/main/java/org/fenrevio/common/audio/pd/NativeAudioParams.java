package org.fenrevio.common.audio.pd;

import android.content.Context;

import org.fenrevio.common.components.device.DeviceInfo;

/**
 * The device's native output sample rate and buffer size, as AudioManager reports them.
 */
public final class NativeAudioParams {
    private final int sampleRate;
    private final Integer framesPerBuffer;

    private NativeAudioParams(int sampleRate, Integer framesPerBuffer) {
        this.sampleRate = sampleRate;
        this.framesPerBuffer = framesPerBuffer;
    }

    /**
     * Null when the device reports no native sample rate.
     */
    public static NativeAudioParams get(Context context) {
        Integer sampleRate = DeviceInfo.getOutputSampleRate(context);
        if (sampleRate == null) return null;
        return new NativeAudioParams(sampleRate, DeviceInfo.getOutputFramesPerBuffer(context));
    }

    /**
     * For example "48000 Hz, 192 frames per buffer"; an unknown buffer size prints as null.
     */
    @Override
    public String toString() {
        return sampleRate + " Hz, " + framesPerBuffer + " frames per buffer";
    }
}
