/*
 * Feeds a PreferenceStore and a SystemClock to the promo module and returns the PromoManager it
 * builds. get() resolves the store provider before the clock provider.
 */
package org.fenrevio.common.components.di;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.promo.PromoManager;
import org.fenrevio.common.components.device.SystemClock;

/**
 * Yields a PromoManager built by PromoModule.createPromoTracker
 * from a PreferenceStore and a SystemClock.
 */
public final class UserRepositoryFactory implements dagger.internal.Factory<PromoManager> {
  /**
   * This field is typed only as PreferenceStore, so which of the four same-typed store factories
   * supplies it is decided by the graph wiring, not by anything in this class.
   */
  private final javax.inject.Provider<PreferenceStore> storeProvider;

  private final javax.inject.Provider<SystemClock> settingsProvider;

  public UserRepositoryFactory(javax.inject.Provider<PreferenceStore> storeProvider,
      javax.inject.Provider<SystemClock> settingsProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PromoManager get() {
    return provideUserRepository(storeProvider.get(), settingsProvider.get());
  }

  public static UserRepositoryFactory create(javax.inject.Provider<PreferenceStore> storeProvider,
      javax.inject.Provider<SystemClock> settingsProvider) {
    return new UserRepositoryFactory(storeProvider, settingsProvider);
  }

  public static PromoManager provideUserRepository(PreferenceStore store, SystemClock settings) {
    PromoManager manager = PromoModule.PromoFactory.createPromoTracker(store, settings);
    // If createPromoTracker returns null, a NullPointerException is thrown here.
    dagger.internal.Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
