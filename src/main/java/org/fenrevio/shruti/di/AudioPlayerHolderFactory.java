/*
 * Chains on from the preferences step: it turns the KattaiPreferences from its Provider into a
 * TuningPresenter. Asking for a presenter therefore always triggers that Provider first. The
 * static method serves callers that already hold the preferences.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.audio.kattai.KattaiPreferences;

/**
 * Builds a TuningPresenter over a KattaiPreferences through AppModule.Companion. This class
 * keeps no result between calls.
 */
public final class AudioPlayerHolderFactory implements Factory<TuningPresenter> {
  private final Provider<KattaiPreferences> playerProvider;

  public AudioPlayerHolderFactory(Provider<KattaiPreferences> playerProvider) {
    this.playerProvider = playerProvider;
  }

  @Override
  public TuningPresenter get() {
    // The preferences passed in are whatever playerProvider.get() yields at this moment; this
    // class adds no sharing of its own.
    return provideAudioHolder(playerProvider.get());
  }

  public static AudioPlayerHolderFactory create(Provider<KattaiPreferences> playerProvider) {
    // Builds a new factory around the given Provider on every call.
    return new AudioPlayerHolderFactory(playerProvider);
  }

  public static TuningPresenter provideAudioHolder(KattaiPreferences player) {
    TuningPresenter presenter = AppModule.Companion.provideKattaiViewModel(player);
    // A null from provideKattaiViewModel stops here with NullPointerException instead of reaching
    // the caller.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
