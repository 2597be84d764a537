/*
 * Supplies the OfferManager typed on PromptType and PromoRemoteConfig. It takes a cloud time
 * repository, the remote promo config, a system clock, the subscription state and a preference
 * store from their providers, then passes them in that order to
 * AppModule.Companion.provideOfferManager. Each get() call resolves all five providers again.
 * create and provideOffer cover the two ways in: provideOffer for callers that already hold the
 * values, and create for wiring up providers.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.cloud.CloudTimeRepository;
import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.localstorage.PreferenceStore;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfferProviderFactory
    implements Factory<OfferManager<PromptType, PromoRemoteConfig>> {
  /**
   * Several field names do not match their types: storageProvider holds the SystemClock and
   * localStorageProvider holds the SubscriptionState. Pairing with provideOffer's parameters is by
   * position, so keep this order when changing either list.
   */
  private final Provider<CloudTimeRepository> cloudProvider;

  private final Provider<PromoRemoteConfig> appProvider;

  private final Provider<SystemClock> storageProvider;

  private final Provider<SubscriptionState> localStorageProvider;

  private final Provider<PreferenceStore> settingsProvider;

  public OfferProviderFactory(
      Provider<CloudTimeRepository> cloudProvider,
      Provider<PromoRemoteConfig> appProvider,
      Provider<SystemClock> storageProvider,
      Provider<SubscriptionState> localStorageProvider,
      Provider<PreferenceStore> settingsProvider) {
    this.cloudProvider = cloudProvider;
    this.appProvider = appProvider;
    this.storageProvider = storageProvider;
    this.localStorageProvider = localStorageProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The five providers are called left to right, so a failure in an earlier provider stops the
   * later ones from being resolved.
   */
  @Override
  public OfferManager<PromptType, PromoRemoteConfig> get() {
    return provideOffer(
        cloudProvider.get(),
        appProvider.get(),
        storageProvider.get(),
        localStorageProvider.get(),
        settingsProvider.get());
  }

  public static OfferProviderFactory create(
      Provider<CloudTimeRepository> cloudProvider,
      Provider<PromoRemoteConfig> appProvider,
      Provider<SystemClock> storageProvider,
      Provider<SubscriptionState> localStorageProvider,
      Provider<PreferenceStore> settingsProvider) {
    return new OfferProviderFactory(
        cloudProvider, appProvider, storageProvider, localStorageProvider, settingsProvider);
  }

  /**
   * Each argument is forwarded unchanged. checkNotNullFromProvides throws NullPointerException if
   * provideOfferManager returns null, so a null manager never leaves this method.
   */
  public static OfferManager<PromptType, PromoRemoteConfig> provideOffer(
      CloudTimeRepository cloud,
      PromoRemoteConfig app,
      SystemClock storage,
      SubscriptionState localStorage,
      PreferenceStore settings) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideOfferManager(cloud, app, storage, localStorage, settings));
  }
}
