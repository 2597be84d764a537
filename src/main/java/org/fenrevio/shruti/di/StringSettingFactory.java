/*
 * Supplies the String from IntroModule.Factory.provideInventoryJobTag() through one shared,
 * input-free factory instance.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringSettingFactory implements Factory<String> {
  @Override
  public String get() {
    return provideStringSetting();
  }

  public static StringSettingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideStringSetting() {
    String setting = IntroModule.Factory.provideInventoryJobTag();
    // A null tag throws NullPointerException here, so consumers always receive a non-null String.
    Preconditions.checkNotNullFromProvides(setting);
    return setting;
  }

  private static final class InstanceHolder {
    private static final StringSettingFactory INSTANCE = new StringSettingFactory();
  }
}
