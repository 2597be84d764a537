/*
 * Supplies AudioAnalytics to the Dagger graph. Each get() resolves a Context and a
 * FirebaseAnalytics from its two providers, passes them to
 * AudioModule.Companion.provideAudioAnalytics and returns the result. Nothing is kept between
 * calls.
 */
package org.fenrevio.common.audio;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.fenrevio.common.audio.troubleshoot.AudioAnalytics;

public final class AudioAnalyticsFactory implements Factory<AudioAnalytics> {
    private final Provider<Context> contextProvider;
    private final Provider<FirebaseAnalytics> firebaseProvider;

    public AudioAnalyticsFactory(Provider<Context> contextProvider, Provider<FirebaseAnalytics> firebaseProvider) {
        this.contextProvider = contextProvider;
        this.firebaseProvider = firebaseProvider;
    }

    @Override
    public AudioAnalytics get() {
        return provideAudioAnalytics(this.contextProvider.get(), this.firebaseProvider.get());
    }

    public static AudioAnalyticsFactory create(Provider<Context> contextProvider, Provider<FirebaseAnalytics> firebaseProvider) {
        return new AudioAnalyticsFactory(contextProvider, firebaseProvider);
    }

    /**
     * Static entry point for callers that already hold both inputs. checkNotNullFromProvides
     * throws a NullPointerException if the module returns null, so this never hands out null.
     */
    public static AudioAnalytics provideAudioAnalytics(Context context, FirebaseAnalytics firebase) {
        AudioAnalytics audioAnalytics = AudioModule.Companion.provideAudioAnalytics(context, firebase);
        Preconditions.checkNotNullFromProvides(audioAnalytics);
        return audioAnalytics;
    }
}
