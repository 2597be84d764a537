// Stand-in for pd-for-android's org.puredata.android.io.AudioParameters (libpd / pd-for-android is
// served by no reachable registry). Only the members the project calls.
package org.puredata.android.io;

import android.content.Context;

public final class AudioParameters {
    private AudioParameters() {
    }

    /**
     * Nothing to read: the stand-in engine opens no audio device, so it needs no device parameters.
     */
    public static void init(Context context) {
    }
}
