/*
 * Assembles the trial manager from remote promo config, cloud time, a system clock, subscription
 * state and local preferences, and hands them to AppModule.Companion.provideTrialManager in that
 * fixed order. The constructor and create() only store the providers, so no values are read at
 * construction; they are pulled when get() runs. A null manager from the module stops injection
 * with NullPointerException.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.trial.TrialManager;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

/**
 * Builds a TrialManager typed on PromptType and PromoRemoteConfig from five providers. Each get()
 * reads all five and calls provideTrialManager again.
 */
public final class TrialManagerFactory implements dagger.internal.Factory<TrialManager<PromptType, PromoRemoteConfig>> {

  /**
   * Supplies the PromoRemoteConfig, the same type that fills the manager's second type parameter.
   */
  private final javax.inject.Provider<PromoRemoteConfig> dataProvider;

  /**
   * Supplies the CloudTimeRepository, passed second.
   */
  private final javax.inject.Provider<org.fenrevio.common.components.cloud.CloudTimeRepository> cloudProvider;

  /**
   * Each provider reaches provideTrialManager by position. Its declared type, not the field name,
   * decides which slot it belongs in.
   */
  private final javax.inject.Provider<org.fenrevio.common.components.device.SystemClock> networkProvider;

  /**
   * Supplies the SubscriptionState, fourth in the argument list.
   */
  private final javax.inject.Provider<org.fenrevio.common.components.localstorage.SubscriptionState> preferencesProvider;

  /**
   * Supplies the PreferenceStore, last in the argument list.
   */
  private final javax.inject.Provider<org.fenrevio.common.components.localstorage.PreferenceStore> localStorageProvider;

  public TrialManagerFactory(final javax.inject.Provider<PromoRemoteConfig> dataProvider,
      final javax.inject.Provider<org.fenrevio.common.components.cloud.CloudTimeRepository> cloudProvider,
      final javax.inject.Provider<org.fenrevio.common.components.device.SystemClock> networkProvider,
      final javax.inject.Provider<org.fenrevio.common.components.localstorage.SubscriptionState> preferencesProvider,
      final javax.inject.Provider<org.fenrevio.common.components.localstorage.PreferenceStore> localStorageProvider) {
    this.dataProvider = dataProvider;
    this.cloudProvider = cloudProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor, so a change to one needs the
   * same change in the other.
   */
  public static TrialManagerFactory create(final javax.inject.Provider<PromoRemoteConfig> dataProvider,
      final javax.inject.Provider<org.fenrevio.common.components.cloud.CloudTimeRepository> cloudProvider,
      final javax.inject.Provider<org.fenrevio.common.components.device.SystemClock> networkProvider,
      final javax.inject.Provider<org.fenrevio.common.components.localstorage.SubscriptionState> preferencesProvider,
      final javax.inject.Provider<org.fenrevio.common.components.localstorage.PreferenceStore> localStorageProvider) {
    return new TrialManagerFactory(dataProvider, cloudProvider, networkProvider, preferencesProvider, localStorageProvider);
  }

  /**
   * Argument order is data, cloud, network, preferences, localStorage, and it must match
   * provideTrialManager.
   */
  public static TrialManager<PromptType, PromoRemoteConfig> provideTrialManager(
      final PromoRemoteConfig data, final org.fenrevio.common.components.cloud.CloudTimeRepository cloud,
      final org.fenrevio.common.components.device.SystemClock network,
      final org.fenrevio.common.components.localstorage.SubscriptionState preferences,
      final org.fenrevio.common.components.localstorage.PreferenceStore localStorage) {
    TrialManager<PromptType, PromoRemoteConfig> trialManager = AppModule.Companion.provideTrialManager(data, cloud, network, preferences, localStorage);
    // Rejects a null manager with NullPointerException before it reaches the graph.
    dagger.internal.Preconditions.checkNotNullFromProvides(trialManager);
    return trialManager;
  }

  @Override
  public TrialManager<PromptType, PromoRemoteConfig> get() {
    // Java evaluates these arguments left to right, so dataProvider is read first and
    // localStorageProvider last. If one provider throws, the ones after it are not read and the
    // module method is not called.
    return provideTrialManager(dataProvider.get(), cloudProvider.get(), networkProvider.get(), preferencesProvider.get(), localStorageProvider.get());
  }
}
