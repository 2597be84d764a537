/*
 * Supplies the PlaybackStateHolder binding. Both get() and the static provideAudioSession call
 * AudioModule.Companion.provideAudioStateHolder with no inputs and reject a null result.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.fenrevio.common.audio.playback.PlaybackStateHolder;

public final class AudioSessionFactory implements Factory<PlaybackStateHolder> {

    /**
     * The single factory is built only once, when getInstance first loads this holder class.
     */
    private static final class InstanceHolder {
        private static final AudioSessionFactory INSTANCE = new AudioSessionFactory();
    }

    @Override
    public PlaybackStateHolder get() {
        return provideAudioSession();
    }

    public static AudioSessionFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static PlaybackStateHolder provideAudioSession() {
        PlaybackStateHolder playbackStateHolder = AudioModule.Companion.provideAudioStateHolder();
        Preconditions.checkNotNullFromProvides(playbackStateHolder);
        return playbackStateHolder;
    }
}
