/*
 * Turns the PreferenceStore from an injected Provider into a KattaiPreferences. The static
 * provideAudioPlayer lets callers that already hold a store skip the Provider, and both paths
 * share one null check.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.common.audio.kattai.KattaiPreferences;
import org.fenrevio.common.components.localstorage.PreferenceStore;

/**
 * Builds a KattaiPreferences on top of a PreferenceStore through AppModule.Companion. This class
 * caches nothing.
 */
public final class AudioPlayerFactory implements Factory<KattaiPreferences> {
  private final Provider<PreferenceStore> storageProvider;

  public AudioPlayerFactory(Provider<PreferenceStore> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public KattaiPreferences get() {
    // Pulls a PreferenceStore on every call, so whether stores are shared depends only on how that
    // Provider is scoped.
    return provideAudioPlayer(storageProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the input-free factories here, which hand out one
   * shared instance.
   */
  public static AudioPlayerFactory create(Provider<PreferenceStore> storageProvider) {
    return new AudioPlayerFactory(storageProvider);
  }

  public static KattaiPreferences provideAudioPlayer(PreferenceStore storage) {
    KattaiPreferences store = AppModule.Companion.provideKattaiPreferences(storage);
    // A null from provideKattaiPreferences fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
