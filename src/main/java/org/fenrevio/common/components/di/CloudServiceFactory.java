package org.fenrevio.common.components.di;

import org.fenrevio.common.components.cloud.FetchStatusObservable;
import org.fenrevio.common.components.localstorage.SubscriptionState;

/**
 * Wraps BillingModule.provideCloudService. Each get() pulls the SubscriptionState provider once
 * and keeps nothing.
 */
public final class CloudServiceFactory implements d.b.c_2<FetchStatusObservable> {
  private final h.a.a_2<SubscriptionState> storageProvider;

  public CloudServiceFactory(h.a.a_2<SubscriptionState> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public FetchStatusObservable get() {
    return provideCloudService(storageProvider.get());
  }

  public static CloudServiceFactory create(h.a.a_2<SubscriptionState> storageProvider) {
    return new CloudServiceFactory(storageProvider);
  }

  /**
   * Static, so a caller that already holds a SubscriptionState can skip the provider.
   */
  public static FetchStatusObservable provideCloudService(SubscriptionState storage) {
    FetchStatusObservable service = BillingModule.INSTANCE.provideCloudService(storage);
    d.b.f_2.e(service);
    return service;
  }
}
