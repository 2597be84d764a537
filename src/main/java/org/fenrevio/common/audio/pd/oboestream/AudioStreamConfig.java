/*
 * Wraps a native stream configuration object behind a long handle and reads its fields through the
 * static native getters in audio_stream_configJNI. The owned flag decides whether release frees
 * the native object. Release and finalize both zero the handle, after which the getters are passed
 * 0.
 */
package org.fenrevio.common.audio.pd.oboestream;

public class AudioStreamConfig {
    private transient long nativeHandle;
    protected transient boolean owned;

    protected AudioStreamConfig(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    /**
     * Frees the native object only when this wrapper owns it, clearing owned first. Zeroing the
     * handle makes a repeated call return at once. The method is synchronized, so a release from
     * finalize and one from another thread cannot overlap.
     */
    public synchronized void release() {
        if (this.nativeHandle != 0) {
            if (this.owned) {
                this.owned = false;
                audio_stream_configJNI.delete_AudioStreamConfig(this.nativeHandle);
            }
            this.nativeHandle = 0;
        }
    }

    /**
     * Converts the native int through AudioApi.fromValue, which throws for a code that no constant
     * carries.
     */
    public AudioApi getAudioApi() {
        return AudioApi.fromValue(audio_stream_configJNI.AudioStreamConfig_audioApi_get(this.nativeHandle, this));
    }

    public int getBufferCapacityInFrames() {
        return audio_stream_configJNI.AudioStreamConfig_bufferCapacityInFrames_get(this.nativeHandle, this);
    }

    public int getBufferSizeInFrames() {
        return audio_stream_configJNI.AudioStreamConfig_bufferSizeInFrames_get(this.nativeHandle, this);
    }

    public int getDeviceId() {
        return audio_stream_configJNI.AudioStreamConfig_deviceId_get(this.nativeHandle, this);
    }

    public Direction getDirection() {
        return Direction.fromValue(audio_stream_configJNI.AudioStreamConfig_direction_get(this.nativeHandle, this));
    }

    @Override
    protected void finalize() {
        release();
    }

    public int getFramesPerBurst() {
        return audio_stream_configJNI.AudioStreamConfig_framesPerBurst_get(this.nativeHandle, this);
    }

    public int getFramesPerCallback() {
        return audio_stream_configJNI.AudioStreamConfig_framesPerCallback_get(this.nativeHandle, this);
    }

    public boolean isInUse() {
        return audio_stream_configJNI.AudioStreamConfig_inUse_get(this.nativeHandle, this);
    }
}
