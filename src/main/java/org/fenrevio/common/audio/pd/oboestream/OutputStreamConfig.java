/*
 * Wraps the output variant of the native config, with the same handle pairing and release order as
 * InputStreamConfig but no extra getters. getInstance wraps it with owned false.
 */
package org.fenrevio.common.audio.pd.oboestream;

public class OutputStreamConfig extends AudioStreamConfig {
    private transient long nativeOutputHandle;

    protected OutputStreamConfig(long nativeOutputHandle, boolean owned) {
        super(audio_stream_configJNI.OutputStreamConfig_SWIGUpcast(nativeOutputHandle), owned);
        this.nativeOutputHandle = nativeOutputHandle;
    }

    public static OutputStreamConfig getInstance() {
        return new OutputStreamConfig(audio_stream_configJNI.OutputStreamConfig_getInstance(), false);
    }

    /**
     * Owned is cleared before delegating, so the base release frees nothing further and only
     * zeroes its handle.
     */
    @Override
    public synchronized void release() {
        if (this.nativeOutputHandle != 0) {
            if (this.owned) {
                this.owned = false;
                audio_stream_configJNI.delete_OutputStreamConfig(this.nativeOutputHandle);
            }
            this.nativeOutputHandle = 0;
        }
        super.release();
    }

    @Override
    protected void finalize() {
        release();
    }
}
