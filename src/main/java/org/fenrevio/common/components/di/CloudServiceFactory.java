/*
 * Turns the SubscriptionState bound in the graph into a FetchStatusObservable. get() resolves the
 * provider, and the static provideCloudService makes the module call and checks for null.
 */
package org.fenrevio.common.components.di;

import org.fenrevio.common.components.cloud.FetchStatusObservable;
import org.fenrevio.common.components.localstorage.SubscriptionState;

/**
 * Wraps BillingModule.createCloudClient. Each get() pulls the SubscriptionState provider once
 * and keeps nothing.
 */
public final class CloudServiceFactory implements dagger.internal.Factory<FetchStatusObservable> {
  /**
   * Held as a provider rather than a value, so the SubscriptionState is resolved only when get()
   * runs, not when the factory is built.
   */
  private final javax.inject.Provider<SubscriptionState> storageProvider;

  public CloudServiceFactory(javax.inject.Provider<SubscriptionState> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public FetchStatusObservable get() {
    return provideCloudService(storageProvider.get());
  }

  public static CloudServiceFactory create(javax.inject.Provider<SubscriptionState> storageProvider) {
    return new CloudServiceFactory(storageProvider);
  }

  public static FetchStatusObservable provideCloudService(SubscriptionState storage) {
    FetchStatusObservable service = BillingModule.BillingFactory.createCloudClient(storage);
    dagger.internal.Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
