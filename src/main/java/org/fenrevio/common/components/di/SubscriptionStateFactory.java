/*
 * Builds SubscriptionState from a Context, a PreferenceStore and a debug flag: get() resolves the
 * three providers in that order and passes them to
 * LocalStorageModule.LocalStorageFactory.createLocalStorage through the static
 * provideLocalStorage, which rejects a null result.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.SubscriptionState;

public final class SubscriptionStateFactory implements dagger.internal.Factory<SubscriptionState> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Two PreferenceStore sources exist in this package, so which store arrives here is decided by
   * the binding wired to this provider.
   */
  private final javax.inject.Provider<PreferenceStore> storeProvider;

  private final javax.inject.Provider<Boolean> isDebugProvider;

  public SubscriptionStateFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferenceStore> storeProvider, javax.inject.Provider<Boolean> isDebugProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public SubscriptionState get() {
    // The Boolean from isDebugProvider is unboxed, so a null value throws NullPointerException
    // before any state is built.
    return provideLocalStorage(contextProvider.get(), storeProvider.get(), isDebugProvider.get());
  }

  public static SubscriptionStateFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PreferenceStore> storeProvider, javax.inject.Provider<Boolean> isDebugProvider) {
    return new SubscriptionStateFactory(contextProvider, storeProvider, isDebugProvider);
  }

  /**
   * The store is passed on under the parameter name legacyReceiptStore; this method does not read
   * or change it.
   */
  public static SubscriptionState provideLocalStorage(Context context,
      PreferenceStore legacyReceiptStore, boolean isDebug) {
    SubscriptionState state = LocalStorageModule.LocalStorageFactory.createLocalStorage(context, legacyReceiptStore, isDebug);
    // Throws NullPointerException if createLocalStorage returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(state);
    return state;
  }
}
