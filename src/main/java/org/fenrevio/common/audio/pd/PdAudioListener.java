/*
 * Callbacks that report how audio setup went, each given the sample rate and the input and output
 * channel counts.
 */
package org.fenrevio.common.audio.pd;

public interface PdAudioListener {
    void onAudioRetry(int sampleRate, int inputChannels, int outputChannels);
    void onAudioFailed(int sampleRate, int inputChannels, int outputChannels);
    void onAudioInitialized(int sampleRate, int inputChannels, int outputChannels);
    void onAudioInitFailed(int sampleRate, int inputChannels, int outputChannels);
}
