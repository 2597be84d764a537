/*
 * Yields a PreferenceStore from a Context and a MigrationSelector. get() resolves the Context
 * first and the MigrationSelector second, then defers to the static provideSecondStorage, which
 * also serves callers that already hold both values.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.migration.MigrationSelector;

/**
 * One of four PreferenceStore factories with identical inputs. The type alone cannot pick it; only
 * createPromoPrefs does.
 */
public final class SecondStorageFactory implements dagger.internal.Factory<PreferenceStore> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * This field has the same type as the selector provider in the other PreferenceStore factories,
   * so one MigrationSelector binding can feed all of them.
   */
  private final javax.inject.Provider<MigrationSelector> storeProvider;

  public SecondStorageFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PreferenceStore get() {
    return provideSecondStorage(contextProvider.get(), storeProvider.get());
  }

  public static SecondStorageFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    return new SecondStorageFactory(contextProvider, storeProvider);
  }

  public static PreferenceStore provideSecondStorage(Context context, MigrationSelector store) {
    PreferenceStore storage = LocalStorageModule.LocalStorageFactory.createPromoPrefs(context, store);
    // A null store is refused with a NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }
}
