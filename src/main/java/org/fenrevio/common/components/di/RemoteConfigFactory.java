/*
 * Turns FirebaseRemoteConfigSettings into a FirebaseRemoteConfig: get() resolves the settings from
 * its provider and passes them to ServiceModule.Companion.provideRemoteConfig, rejecting a null
 * result. RemoteConfigFlagFactory builds settings of that same type from the debug flag.
 */
package org.fenrevio.common.components.di;

/**
 * A creation of the remote config component.
 */
public final class RemoteConfigFactory implements dagger.internal.Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
  private final javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings> settingsProvider;

  public RemoteConfigFactory(javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public com.google.firebase.remoteconfig.FirebaseRemoteConfig get() {
    // The settings provider is asked on every call, so any change in the settings binding shows up
    // in the next config built here.
    return provideRemoteConfig(settingsProvider.get());
  }

  public static RemoteConfigFactory create(javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings> settingsProvider) {
    return new RemoteConfigFactory(settingsProvider);
  }

  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings) {
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = ServiceModule.Companion.provideRemoteConfig(settings);
    // Throws NullPointerException if provideRemoteConfig returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(remoteConfig);
    return remoteConfig;
  }
}
