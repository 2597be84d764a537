package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.SubscriptionState;

/**
 * Builds the subscription state from a context, a preference store and the debug flag, all fetched
 * on every get().
 */
public final class LocalStorageFactory implements d.b.c_2<SubscriptionState> {
  private final h.a.a_2<Context> contextProvider;

  private final h.a.a_2<PreferenceStore> storeProvider;

  private final h.a.a_2<Boolean> isDebugProvider;

  public LocalStorageFactory(h.a.a_2<Context> contextProvider,
      h.a.a_2<PreferenceStore> storeProvider, h.a.a_2<Boolean> isDebugProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public SubscriptionState get() {
    // The debug flag is unboxed here, so a null Boolean throws.
    return provideLocalStorage(contextProvider.get(), storeProvider.get(), isDebugProvider.get());
  }

  public static LocalStorageFactory create(h.a.a_2<Context> contextProvider,
      h.a.a_2<PreferenceStore> storeProvider, h.a.a_2<Boolean> isDebugProvider) {
    return new LocalStorageFactory(contextProvider, storeProvider, isDebugProvider);
  }

  /**
   * The PreferenceStore arrives as legacyReceiptStore. LocalStoreFactory and
   * LocalStoreSecondaryFactory both produce that type, so the binding decides which one is passed
   * in.
   */
  public static SubscriptionState provideLocalStorage(Context context,
      PreferenceStore legacyReceiptStore, boolean isDebug) {
    SubscriptionState state = LocalStorageModule.factory.createLocalStorage(context, legacyReceiptStore, isDebug);
    d.b.f_2.e(state);
    return state;
  }
}
