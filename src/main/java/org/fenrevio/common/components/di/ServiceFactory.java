/*
 * Supplies a SubscriptionInventory that BillingModule.BillingFactory.createSkuRepository builds
 * from a ScriptSource. get() resolves that source and delegates to the static provideService,
 * which rejects a null result.
 */
package org.fenrevio.common.components.di;

import org.fenrevio.common.components.billing.ScriptSource;
import org.fenrevio.common.components.billing.SubscriptionInventory;

public final class ServiceFactory implements dagger.internal.Factory<SubscriptionInventory> {
  /**
   * Although named for settings, this provider yields a ScriptSource, and the wildcard accepts any
   * subtype of it.
   */
  private final javax.inject.Provider<? extends ScriptSource> settingsProvider;

  public ServiceFactory(javax.inject.Provider<? extends ScriptSource> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SubscriptionInventory get() {
    return provideService(settingsProvider.get());
  }

  public static ServiceFactory create(javax.inject.Provider<? extends ScriptSource> settingsProvider) {
    return new ServiceFactory(settingsProvider);
  }

  public static SubscriptionInventory provideService(ScriptSource settings) {
    SubscriptionInventory service = BillingModule.BillingFactory.createSkuRepository(settings);
    dagger.internal.Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
