/*
 * Builds the second PreferenceStore: get() resolves a Context and a MigrationSelector, context
 * first, and hands them to the static provideSettingsStore, which delegates to
 * LocalStorageModule.LocalStorageFactory.createJournalPrefs and rejects a null result.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.migration.MigrationSelector;

/**
 * Same inputs and return type as LocalStoreFactory, but it calls createJournalPrefs. There are
 * two PreferenceStore sources, so the binding decides which one a consumer gets.
 */
public final class LocalStoreSecondaryFactory implements dagger.internal.Factory<PreferenceStore> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<MigrationSelector> storeProvider;

  public LocalStoreSecondaryFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PreferenceStore get() {
    return provideSettingsStore(contextProvider.get(), storeProvider.get());
  }

  public static LocalStoreSecondaryFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MigrationSelector> storeProvider) {
    return new LocalStoreSecondaryFactory(contextProvider, storeProvider);
  }

  /**
   * Callers of this method get the journal-prefs store, while LocalStoreFactory.provideLocalStore
   * returns the offer-prefs store; both are typed PreferenceStore, so the compiler cannot tell
   * them apart.
   */
  public static PreferenceStore provideSettingsStore(Context context,
      MigrationSelector storeVersionSelector) {
    PreferenceStore store = LocalStorageModule.LocalStorageFactory.createJournalPrefs(context, storeVersionSelector);
    // A null store from createJournalPrefs ends here with a NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
