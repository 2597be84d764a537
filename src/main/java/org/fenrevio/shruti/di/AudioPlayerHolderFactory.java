package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.audio.kattai.TuningSettingsStore;

/**
 * Builds a TuningPresenter over a TuningSettingsStore through AppModule.Companion. This class
 * keeps no result between calls.
 */
public final class AudioPlayerHolderFactory implements Factory<TuningPresenter> {
  private final Provider<TuningSettingsStore> playerProvider;

  public AudioPlayerHolderFactory(Provider<TuningSettingsStore> playerProvider) {
    this.playerProvider = playerProvider;
  }

  /**
   * The store is read from the provider on every call, so the presenter sees whatever instance
   * that provider returns.
   */
  @Override
  public TuningPresenter get() {
    return provideAudioHolder(playerProvider.get());
  }

  public static AudioPlayerHolderFactory create(Provider<TuningSettingsStore> playerProvider) {
    return new AudioPlayerHolderFactory(playerProvider);
  }

  public static TuningPresenter provideAudioHolder(TuningSettingsStore player) {
    TuningPresenter presenter = AppModule.Companion.provideAudioHolder(player);
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }
}
