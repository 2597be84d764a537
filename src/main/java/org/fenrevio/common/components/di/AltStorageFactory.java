package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.migration.MigrationSelector;

/**
 * Same inputs and output type as LocalStorageFactory2. Only the call to provideAltStorage differs,
 * so the two cannot be told apart by type.
 */
public final class AltStorageFactory implements d.b.c_2<PreferenceStore> {
  private final h.a.a_2<Context> contextProvider;

  private final h.a.a_2<MigrationSelector> storeProvider;

  public AltStorageFactory(h.a.a_2<Context> contextProvider,
      h.a.a_2<MigrationSelector> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PreferenceStore get() {
    return provideAltStorage(contextProvider.get(), storeProvider.get());
  }

  public static AltStorageFactory create(h.a.a_2<Context> contextProvider,
      h.a.a_2<MigrationSelector> storeProvider) {
    return new AltStorageFactory(contextProvider, storeProvider);
  }

  public static PreferenceStore provideAltStorage(Context context, MigrationSelector store) {
    // Each call goes to the module anew, and nothing is kept here.
    PreferenceStore storage = LocalStorageModule.INSTANCE.provideAltStorage(context, store);
    d.b.f_2.e(storage);
    return storage;
  }
}
