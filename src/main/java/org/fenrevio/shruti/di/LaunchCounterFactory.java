/*
 * Supplies a LaunchCounter built from a PreferenceStore. get() reads the store from its provider,
 * hands it to AppModule.Companion.provideStatisticsManager, then rejects a null result.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.shruti.premiumdialog.LaunchCounter;

public final class LaunchCounterFactory implements dagger.internal.Factory<LaunchCounter> {

  private final javax.inject.Provider<PreferenceStore> localStorageProvider;

  public LaunchCounterFactory(final javax.inject.Provider<PreferenceStore> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  public static LaunchCounterFactory create(
      final javax.inject.Provider<PreferenceStore> localStorageProvider) {
    return new LaunchCounterFactory(localStorageProvider);
  }

  /**
   * Usable without a factory instance when a PreferenceStore is already in hand.
   */
  public static LaunchCounter provideLaunchCounter(final PreferenceStore localStorage) {
    LaunchCounter launchCounter = AppModule.Companion.provideStatisticsManager(localStorage);
    dagger.internal.Preconditions.checkNotNullFromProvides(launchCounter);
    return launchCounter;
  }

  @Override
  public LaunchCounter get() {
    // One PreferenceStore is fetched per call; whether the same store is shared between calls
    // depends on how that provider is bound.
    return provideLaunchCounter(localStorageProvider.get());
  }
}
