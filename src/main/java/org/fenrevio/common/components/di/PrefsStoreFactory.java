/*
 * Produces a PreferenceStore from a Context and a MigrationSelector through
 * LocalStorageModule.LocalStorageFactory.createPrefs. It is one of four factories in this package
 * with the same two inputs and the same PreferenceStore output. They differ only in which module
 * method they call.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.migration.MigrationSelector;

/**
 * No result is cached. Every get() asks both providers again and calls
 * LocalStorageModule.createPrefs anew.
 */
public final class PrefsStoreFactory implements dagger.internal.Factory<PreferenceStore> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<MigrationSelector> storeProvider;

  public PrefsStoreFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PreferenceStore get() {
    return provideStorage(contextProvider.get(), storeProvider.get());
  }

  public static PrefsStoreFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    return new PrefsStoreFactory(contextProvider, storeProvider);
  }

  public static PreferenceStore provideStorage(Context context, MigrationSelector store) {
    // Replacing createPrefs with createAudioSettingsPrefs, createPromoPrefs or createTrialPrefs
    // would change which store this binding yields without any type error, because all of them
    // return PreferenceStore.
    PreferenceStore storage = LocalStorageModule.LocalStorageFactory.createPrefs(context, store);
    dagger.internal.Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }
}
