/*
 * Hands out AppModule.Companion.isTrialEnabled as a boxed Boolean; create() returns one shared
 * instance rather than a new one.
 */
package org.fenrevio.shruti.di;

/**
 * Also supplies a Boolean, like RemoteConfigEnabledFactory, but reads isTrialEnabled instead.
 */
public final class ConfigFlagFactory implements dagger.internal.Factory<Boolean> {

  public static ConfigFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideConfigFlag() {
    return AppModule.Companion.isTrialEnabled();
  }

  @Override
  public Boolean get() {
    return provideConfigFlag();
  }

  /**
   * Loaded only on the first create(), which gives lazy, thread-safe singleton creation.
   */
  private static final class InstanceHolder {
    private static final ConfigFlagFactory INSTANCE = new ConfigFlagFactory();
  }
}
