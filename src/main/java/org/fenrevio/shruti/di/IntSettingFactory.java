/*
 * Supplies AppModule.Companion.getMinSdkVersion() as an Integer through one shared, input-free
 * factory instance.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;

public final class IntSettingFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    // Integer.valueOf reuses cached objects for -128 to 127 and may allocate a new object for
    // larger values.
    return Integer.valueOf(provideIntSetting());
  }

  public static IntSettingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static int provideIntSetting() {
    return AppModule.Companion.getMinSdkVersion();
  }

  private static final class InstanceHolder {
    private static final IntSettingFactory INSTANCE = new IntSettingFactory();
  }
}
