package org.fenrevio.common.components.di;

/**
 * A creation of the remote config component.
 */
public final class RemoteConfigFactory implements d.b.c_2<com.google.firebase.remoteconfig.g_2> {
  /**
   * The settings are fetched from the provider on every get(), not once at construction.
   */
  private final h.a.a_2<com.google.firebase.remoteconfig.h_2> settingsProvider;

  public RemoteConfigFactory(h.a.a_2<com.google.firebase.remoteconfig.h_2> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public com.google.firebase.remoteconfig.g_2 get() {
    return provideRemoteConfig(settingsProvider.get());
  }

  public static RemoteConfigFactory create(h.a.a_2<com.google.firebase.remoteconfig.h_2> settingsProvider) {
    return new RemoteConfigFactory(settingsProvider);
  }

  /**
   * Static, so callers can build the value without a factory. It takes the same settings type that
   * RemoteConfigFlagFactory produces.
   */
  public static com.google.firebase.remoteconfig.g_2 provideRemoteConfig(com.google.firebase.remoteconfig.h_2 settings) {
    com.google.firebase.remoteconfig.g_2 remoteConfig = ServiceModule.INSTANCE.createRemoteConfig(settings);
    d.b.f_2.e(remoteConfig);
    return remoteConfig;
  }
}
