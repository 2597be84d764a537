/*
 * Adds input-specific access to the native config. The object keeps its own input handle for
 * getInputPreset and passes a base handle, converted by InputStreamConfig_SWIGUpcast, to
 * AudioStreamConfig for the shared getters. getInstance wraps the native instance with owned
 * false, so release only clears both handles.
 */
package org.fenrevio.common.audio.pd.oboestream;

public class InputStreamConfig extends AudioStreamConfig {
    private transient long nativeInputHandle;

    protected InputStreamConfig(long nativeInputHandle, boolean owned) {
        super(audio_stream_configJNI.InputStreamConfig_SWIGUpcast(nativeInputHandle), owned);
        this.nativeInputHandle = nativeInputHandle;
    }

    public static InputStreamConfig getInstance() {
        return new InputStreamConfig(audio_stream_configJNI.InputStreamConfig_getInstance(), false);
    }

    /**
     * Runs before the base release. Clearing owned here makes the base class skip
     * delete_AudioStreamConfig, so an owned object is freed once, through
     * delete_InputStreamConfig.
     */
    @Override
    public synchronized void release() {
        if (this.nativeInputHandle != 0) {
            if (this.owned) {
                this.owned = false;
                audio_stream_configJNI.delete_InputStreamConfig(this.nativeInputHandle);
            }
            this.nativeInputHandle = 0;
        }
        super.release();
    }

    @Override
    protected void finalize() {
        release();
    }

    public InputPreset getInputPreset() {
        return InputPreset.fromValue(audio_stream_configJNI.InputStreamConfig_inputPreset_get(this.nativeInputHandle, this));
    }
}
