package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.billing.InAppInventory;
import org.fenrevio.common.components.billing.ScriptSource;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.device.SystemClock;

/**
 * Builds an InAppInventory from four inputs via BillingModule.provideSyncManager. Despite their
 * names, settingsProvider supplies a SystemClock and policyProvider a ScriptSource.
 */
public final class SyncManagerFactory implements d.b.c_2<InAppInventory> {
  private final h.a.a_2<Context> contextProvider;

  private final h.a.a_2<SubscriptionState> storageProvider;

  private final h.a.a_2<SystemClock> settingsProvider;

  private final h.a.a_2<ScriptSource> policyProvider;

  public SyncManagerFactory(h.a.a_2<Context> contextProvider,
      h.a.a_2<SubscriptionState> storageProvider, h.a.a_2<SystemClock> settingsProvider,
      h.a.a_2<ScriptSource> policyProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public InAppInventory get() {
    // Java evaluates arguments left to right, so the providers are asked in field order on every
    // call, with no caching.
    return provideSyncManager(contextProvider.get(), storageProvider.get(), settingsProvider.get(), policyProvider.get());
  }

  public static SyncManagerFactory create(h.a.a_2<Context> contextProvider,
      h.a.a_2<SubscriptionState> storageProvider, h.a.a_2<SystemClock> settingsProvider,
      h.a.a_2<ScriptSource> policyProvider) {
    return new SyncManagerFactory(contextProvider, storageProvider, settingsProvider, policyProvider);
  }

  public static InAppInventory provideSyncManager(Context context, SubscriptionState storage,
      SystemClock settings, ScriptSource policy) {
    InAppInventory inventory = BillingModule.INSTANCE.provideSyncManager(context, storage, settings, policy);
    d.b.f_2.e(inventory);
    return inventory;
  }
}
