/*
 * Assembles an InAppInventory for the graph from a Context, a SubscriptionState, a SystemClock and
 * a ScriptSource. get() resolves the four providers in that fixed order, left to right, and passes
 * the values by position to the static provideSyncManager. That method forwards them to the module
 * and rejects a null result. The factory keeps no inventory, so each get() builds through the
 * module again.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.billing.InAppInventory;
import org.fenrevio.common.components.billing.ScriptSource;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.device.SystemClock;

/**
 * Builds an InAppInventory from four inputs via BillingModule.createPurchaseManager. Despite their
 * names, settingsProvider supplies a SystemClock and policyProvider a ScriptSource.
 */
public final class SyncManagerFactory implements dagger.internal.Factory<InAppInventory> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<SubscriptionState> storageProvider;

  private final javax.inject.Provider<SystemClock> settingsProvider;

  /**
   * The wildcard admits any ScriptSource subtype, which is then passed on as a plain ScriptSource.
   */
  private final javax.inject.Provider<? extends ScriptSource> policyProvider;

  public SyncManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SubscriptionState> storageProvider, javax.inject.Provider<SystemClock> settingsProvider,
      javax.inject.Provider<? extends ScriptSource> policyProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
    this.policyProvider = policyProvider;
  }

  @Override
  public InAppInventory get() {
    // All four providers are called on every get(), so any cost or side effect in them repeats on
    // each request unless the graph scopes them.
    return provideSyncManager(contextProvider.get(), storageProvider.get(), settingsProvider.get(), policyProvider.get());
  }

  public static SyncManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SubscriptionState> storageProvider, javax.inject.Provider<SystemClock> settingsProvider,
      javax.inject.Provider<? extends ScriptSource> policyProvider) {
    return new SyncManagerFactory(contextProvider, storageProvider, settingsProvider, policyProvider);
  }

  public static InAppInventory provideSyncManager(Context context, SubscriptionState storage,
      SystemClock settings, ScriptSource policy) {
    InAppInventory inventory = BillingModule.BillingFactory.createPurchaseManager(context, storage, settings, policy);
    dagger.internal.Preconditions.checkNotNullFromProvides(inventory);
    return inventory;
  }
}
