package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.migration.MigrationSelector;

/**
 * Another PreferenceStore factory over Context and MigrationSelector. A mix-up with its siblings
 * compiles, so the module method name is what matters.
 */
public final class ThirdStorageFactory implements d.b.c_2<PreferenceStore> {
  private final h.a.a_2<Context> contextProvider;

  private final h.a.a_2<MigrationSelector> storeProvider;

  public ThirdStorageFactory(h.a.a_2<Context> contextProvider,
      h.a.a_2<MigrationSelector> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PreferenceStore get() {
    return provideThirdStorage(contextProvider.get(), storeProvider.get());
  }

  public static ThirdStorageFactory create(h.a.a_2<Context> contextProvider,
      h.a.a_2<MigrationSelector> storeProvider) {
    return new ThirdStorageFactory(contextProvider, storeProvider);
  }

  public static PreferenceStore provideThirdStorage(Context context, MigrationSelector store) {
    // Called anew on every get(), with both providers read left to right.
    PreferenceStore storage = LocalStorageModule.INSTANCE.provideThirdStorage(context, store);
    d.b.f_2.e(storage);
    return storage;
  }
}
