package org.fenrevio.shruti.di;

import org.fenrevio.common.components.promo.EnumIntMap;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

/**
 * Builds PromoRemoteConfig from remote config and the per-PromptType int map. Both are fetched
 * again on every get(), so this class keeps no copy between calls.
 */
public final class AppConfigFactory implements d.b.c_2<PromoRemoteConfig> {
  private final h.a.a_2<com.google.firebase.remoteconfig.g_2> remoteConfigProvider;

  private final h.a.a_2<EnumIntMap<PromptType>> stateHolderProvider;

  public AppConfigFactory(h.a.a_2<com.google.firebase.remoteconfig.g_2> remoteConfigProvider,
      h.a.a_2<EnumIntMap<PromptType>> stateHolderProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  public static AppConfigFactory create(h.a.a_2<com.google.firebase.remoteconfig.g_2> remoteConfigProvider,
      h.a.a_2<EnumIntMap<PromptType>> stateHolderProvider) {
    return new AppConfigFactory(remoteConfigProvider, stateHolderProvider);
  }

  public static PromoRemoteConfig provideAppConfig(com.google.firebase.remoteconfig.g_2 remoteConfig,
      EnumIntMap<PromptType> stateHolder) {
    // The module's result is passed to d.b.f_2.e, whose return value is ignored, and is then
    // returned unchanged.
    PromoRemoteConfig provided = AppModule.Companion.provideAppConfig(remoteConfig, stateHolder);
    d.b.f_2.e(provided);
    return provided;
  }

  @Override
  public PromoRemoteConfig get() {
    return provideAppConfig(remoteConfigProvider.get(), stateHolderProvider.get());
  }
}
