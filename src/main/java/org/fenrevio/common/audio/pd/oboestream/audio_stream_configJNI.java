/*
 * Declares the static native entry points that the config wrappers call. Each one is bound at
 * runtime, and a call throws UnsatisfiedLinkError if no loaded library provides it.
 */
package org.fenrevio.common.audio.pd.oboestream;

public class audio_stream_configJNI {
    /**
     * Each getter takes the raw handle and the wrapper that owns it. It returns the field as an
     * int or boolean, which the wrapper may convert to an enum.
     */
    public static final native int AudioStreamConfig_audioApi_get(long ptr, AudioStreamConfig config);

    public static final native int AudioStreamConfig_bufferCapacityInFrames_get(long ptr, AudioStreamConfig config);

    public static final native int AudioStreamConfig_bufferSizeInFrames_get(long ptr, AudioStreamConfig config);

    public static final native int AudioStreamConfig_deviceId_get(long ptr, AudioStreamConfig config);

    public static final native int AudioStreamConfig_direction_get(long ptr, AudioStreamConfig config);

    public static final native int AudioStreamConfig_framesPerBurst_get(long ptr, AudioStreamConfig config);

    public static final native int AudioStreamConfig_framesPerCallback_get(long ptr, AudioStreamConfig config);

    public static final native boolean AudioStreamConfig_inUse_get(long ptr, AudioStreamConfig config);

    /**
     * Converts an input-config handle into the handle that the base wrapper uses for the shared
     * getters.
     */
    public static final native long InputStreamConfig_SWIGUpcast(long ptr);

    public static final native long InputStreamConfig_getInstance();

    public static final native int InputStreamConfig_inputPreset_get(long ptr, InputStreamConfig config);

    public static final native long OutputStreamConfig_SWIGUpcast(long ptr);

    public static final native long OutputStreamConfig_getInstance();

    /**
     * Each delete frees the native object behind a handle; the wrappers call these only for
     * objects they own.
     */
    public static final native void delete_AudioStreamConfig(long ptr);

    public static final native void delete_InputStreamConfig(long ptr);

    public static final native void delete_OutputStreamConfig(long ptr);
}
