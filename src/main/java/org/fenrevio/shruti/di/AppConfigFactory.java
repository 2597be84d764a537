/*
 * Builds the PromoRemoteConfig from a FirebaseRemoteConfig and an EnumIntMap keyed by PromptType
 * by delegating to AppModule.Companion.provideRemoteConfig. get() pulls both inputs from their
 * providers and passes them to the static provideAppConfig, which can also be called directly with
 * values already in hand.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.promo.EnumIntMap;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

public final class AppConfigFactory implements dagger.internal.Factory<PromoRemoteConfig> {
  private final javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

  private final javax.inject.Provider<EnumIntMap<PromptType>> stateHolderProvider;

  public AppConfigFactory(javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<EnumIntMap<PromptType>> stateHolderProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  public static AppConfigFactory create(javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<EnumIntMap<PromptType>> stateHolderProvider) {
    return new AppConfigFactory(remoteConfigProvider, stateHolderProvider);
  }

  public static PromoRemoteConfig provideAppConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig,
      EnumIntMap<PromptType> stateHolder) {
    // The module's result is passed to Preconditions.checkNotNullFromProvides, whose return value is ignored, and is then
    // returned unchanged.
    PromoRemoteConfig provided = AppModule.Companion.provideRemoteConfig(remoteConfig, stateHolder);
    // When the module returns null, this throws a NullPointerException, so the failure surfaces at
    // injection time.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public PromoRemoteConfig get() {
    // Nothing is cached here; each call asks both providers again, remote config first and then
    // the state holder.
    return provideAppConfig(remoteConfigProvider.get(), stateHolderProvider.get());
  }
}
