// Stand-in for pd-for-android's org.puredata.android.io.PdAudio (libpd / pd-for-android is served
// by no reachable registry). No device is opened and no DSP runs; only the audio state is kept.
// Only the members the project calls.
package org.puredata.android.io;

import android.content.Context;

import java.io.IOException;

public final class PdAudio {
    private static boolean initialized = false;
    private static boolean running = false;

    private PdAudio() {
    }

    /**
     * Sets up audio with the given rate and channels. With restart, audio that was running runs
     * again afterwards; otherwise it stays stopped until startAudio.
     */
    public static synchronized void initAudio(int sampleRate, int inChannels, int outChannels, int ticksPerBuffer,
                                              boolean restart) throws IOException {
        if (sampleRate <= 0 || inChannels < 0 || outChannels < 0 || ticksPerBuffer <= 0) {
            throw new IOException("bad audio parameters: sampleRate=" + sampleRate + " inChannels=" + inChannels
                    + " outChannels=" + outChannels + " ticksPerBuffer=" + ticksPerBuffer);
        }
        boolean wasRunning = running;
        initialized = true;
        running = restart && wasRunning;
    }

    public static synchronized void startAudio(Context context) {
        if (!initialized) {
            throw new IllegalStateException("audio not initialized");
        }
        running = true;
    }

    public static synchronized void stopAudio() {
        running = false;
    }

    public static synchronized void release() {
        running = false;
        initialized = false;
    }
}
