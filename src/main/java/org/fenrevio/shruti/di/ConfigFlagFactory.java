package org.fenrevio.shruti.di;

/**
 * Also supplies a Boolean, like BooleanFlagFactory, but reads createConfigFlag instead.
 */
public final class ConfigFlagFactory implements dagger.internal.Factory<Boolean> {

  public static ConfigFlagFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideConfigFlag() {
    return AppModule.Companion.createConfigFlag();
  }

  @Override
  public Boolean get() {
    return provideConfigFlag();
  }

  private static final class InstanceHolder {
    private static final ConfigFlagFactory INSTANCE = new ConfigFlagFactory();
  }
}
