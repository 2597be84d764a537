/*
 * Builds a PreferenceStore from a Context and a MigrationSelector: get() resolves both providers,
 * context first, and passes them to LocalStorageModule.LocalStorageFactory.createOfferPrefs
 * through the static provideLocalStore.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.migration.MigrationSelector;

/**
 * Builds a preference store with createOfferPrefs. LocalStoreSecondaryFactory builds the same type
 * with createJournalPrefs, so bindings have to keep the two apart.
 */
public final class LocalStoreFactory implements dagger.internal.Factory<PreferenceStore> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the MigrationSelector that is passed through unchanged as storeVersionSelector.
   */
  private final javax.inject.Provider<MigrationSelector> storeProvider;

  public LocalStoreFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PreferenceStore get() {
    return provideLocalStore(contextProvider.get(), storeProvider.get());
  }

  public static LocalStoreFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    return new LocalStoreFactory(contextProvider, storeProvider);
  }

  /**
   * Static, so the offer-prefs store can be built from explicit arguments without Providers.
   */
  public static PreferenceStore provideLocalStore(Context context,
      MigrationSelector storeVersionSelector) {
    PreferenceStore store = LocalStorageModule.LocalStorageFactory.createOfferPrefs(context, storeVersionSelector);
    // Throws NullPointerException if createOfferPrefs returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
