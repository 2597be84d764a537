/*
 * Builds FirebaseRemoteConfigSettings from the debug flag: get() unboxes the flag from its
 * provider and passes it to ServiceModule.Companion.provideRemoteConfigSettings, rejecting a null
 * result.
 */
package org.fenrevio.common.components.di;

public final class RemoteConfigFlagFactory implements dagger.internal.Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings> {
  private final javax.inject.Provider<Boolean> isDebugProvider;

  public RemoteConfigFlagFactory(javax.inject.Provider<Boolean> isDebugProvider) {
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings get() {
    // Unboxing the Boolean means a provider that yields null makes this call throw
    // NullPointerException.
    return provideRemoteConfigFlag(isDebugProvider.get());
  }

  public static RemoteConfigFlagFactory create(javax.inject.Provider<Boolean> isDebugProvider) {
    return new RemoteConfigFlagFactory(isDebugProvider);
  }

  public static com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings provideRemoteConfigFlag(boolean isDebug) {
    com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings = ServiceModule.Companion.provideRemoteConfigSettings(isDebug);
    // A null settings object is rejected here with NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(settings);
    return settings;
  }
}
