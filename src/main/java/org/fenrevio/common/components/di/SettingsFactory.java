/*
 * Supplies a SystemClock from DeviceModule.Companion.provideBuildInfoProvider, which takes no
 * inputs, so the factory has no fields and no constructor parameters.
 */
package org.fenrevio.common.components.di;

import org.fenrevio.common.components.device.SystemClock;

public final class SettingsFactory implements dagger.internal.Factory<SystemClock> {
  @Override
  public SystemClock get() {
    return provideSettings();
  }

  /**
   * Stateless, so every create() returns the same holder instance. get() still calls
   * DeviceModule.provideBuildInfoProvider each time.
   */
  public static SettingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SystemClock provideSettings() {
    SystemClock settings = DeviceModule.Companion.provideBuildInfoProvider();
    // A null clock from the module is rejected with a NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(settings);
    return settings;
  }

  /**
   * Loaded only when create() first touches INSTANCE, which the JVM initializes exactly once.
   */
  private static final class InstanceHolder {
    private static final SettingsFactory INSTANCE = new SettingsFactory();
  }
}
