/*
 * Supplies a PreferenceStore by passing a Context and a MigrationSelector to
 * LocalStorageModule.LocalStorageFactory.createAudioSettingsPrefs. get() pulls both inputs from
 * the providers held in the fields and hands them to the static provideAltStorage, which can also
 * be called directly with plain values.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.migration.MigrationSelector;

/**
 * Same inputs and output type as PrefsStoreFactory. Only the call to createAudioSettingsPrefs differs,
 * so the two cannot be told apart by type.
 */
public final class AltStorageFactory implements dagger.internal.Factory<PreferenceStore> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<MigrationSelector> storeProvider;

  public AltStorageFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PreferenceStore get() {
    // Arguments are evaluated left to right, so on each call the Context provider is asked before
    // the MigrationSelector provider.
    return provideAltStorage(contextProvider.get(), storeProvider.get());
  }

  public static AltStorageFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    return new AltStorageFactory(contextProvider, storeProvider);
  }

  public static PreferenceStore provideAltStorage(Context context, MigrationSelector store) {
    PreferenceStore storage = LocalStorageModule.LocalStorageFactory.createAudioSettingsPrefs(context, store);
    // Throws a NullPointerException if the module method returns null, so get() never hands out
    // null.
    dagger.internal.Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }
}
