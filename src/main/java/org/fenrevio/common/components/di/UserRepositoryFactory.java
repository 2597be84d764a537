package org.fenrevio.common.components.di;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.promo.PromoManager;
import org.fenrevio.common.components.device.SystemClock;

/**
 * Despite its name, this factory yields a PromoManager built by PromoModule.provideUserRepository
 * from a PreferenceStore and a SystemClock.
 */
public final class UserRepositoryFactory implements d.b.c_2<PromoManager> {
  private final h.a.a_2<PreferenceStore> storeProvider;

  private final h.a.a_2<SystemClock> settingsProvider;

  public UserRepositoryFactory(h.a.a_2<PreferenceStore> storeProvider,
      h.a.a_2<SystemClock> settingsProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PromoManager get() {
    // Both providers are read on every call. With four PreferenceStore factories around, which
    // store arrives here is decided by whoever passes storeProvider in.
    return provideUserRepository(storeProvider.get(), settingsProvider.get());
  }

  public static UserRepositoryFactory create(h.a.a_2<PreferenceStore> storeProvider,
      h.a.a_2<SystemClock> settingsProvider) {
    return new UserRepositoryFactory(storeProvider, settingsProvider);
  }

  public static PromoManager provideUserRepository(PreferenceStore store, SystemClock settings) {
    PromoManager manager = PromoModule.INSTANCE.provideUserRepository(store, settings);
    d.b.f_2.e(manager);
    return manager;
  }
}
