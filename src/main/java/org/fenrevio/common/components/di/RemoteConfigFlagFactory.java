package org.fenrevio.common.components.di;

/**
 * Builds the remote config settings from the debug flag. ServiceModule is called again on every
 * get().
 */
public final class RemoteConfigFlagFactory implements d.b.c_2<com.google.firebase.remoteconfig.h_2> {
  private final h.a.a_2<Boolean> isDebugProvider;

  public RemoteConfigFlagFactory(h.a.a_2<Boolean> isDebugProvider) {
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public com.google.firebase.remoteconfig.h_2 get() {
    return provideRemoteConfigFlag(isDebugProvider.get());
  }

  public static RemoteConfigFlagFactory create(h.a.a_2<Boolean> isDebugProvider) {
    return new RemoteConfigFlagFactory(isDebugProvider);
  }

  /**
   * The flag is unboxed in get(), so a null Boolean from the provider throws before this runs.
   */
  public static com.google.firebase.remoteconfig.h_2 provideRemoteConfigFlag(boolean isDebug) {
    com.google.firebase.remoteconfig.h_2 settings = ServiceModule.INSTANCE.createRemoteConfigFlag(isDebug);
    d.b.f_2.e(settings);
    return settings;
  }
}
