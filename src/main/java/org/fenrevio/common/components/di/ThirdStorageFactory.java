/*
 * Yields a PreferenceStore that LocalStorageModule.LocalStorageFactory.createTrialPrefs makes from
 * a Context and a MigrationSelector. Its inputs and output type match the other three
 * PreferenceStore factories, so only the module method it calls sets it apart. get() resolves both
 * providers each time and delegates to the static provideThirdStorage.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.migration.MigrationSelector;

public final class ThirdStorageFactory implements dagger.internal.Factory<PreferenceStore> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<MigrationSelector> storeProvider;

  public ThirdStorageFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PreferenceStore get() {
    return provideThirdStorage(contextProvider.get(), storeProvider.get());
  }

  public static ThirdStorageFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    return new ThirdStorageFactory(contextProvider, storeProvider);
  }

  public static PreferenceStore provideThirdStorage(Context context, MigrationSelector store) {
    PreferenceStore storage = LocalStorageModule.LocalStorageFactory.createTrialPrefs(context, store);
    // Throws a NullPointerException if createTrialPrefs returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }
}
