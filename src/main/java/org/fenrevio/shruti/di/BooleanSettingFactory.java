/*
 * Supplies the Boolean from AppModule.Companion.isSubscriptionsEnabled() through one shared
 * factory instance, as it needs no inputs.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;

public final class BooleanSettingFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.valueOf(provideBooleanSetting());
  }

  public static BooleanSettingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideBooleanSetting() {
    // No value is stored here; each get() asks the module again.
    return AppModule.Companion.isSubscriptionsEnabled();
  }

  private static final class InstanceHolder {
    private static final BooleanSettingFactory INSTANCE = new BooleanSettingFactory();
  }
}
