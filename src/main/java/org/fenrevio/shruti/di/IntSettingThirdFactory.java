/*
 * Supplies AppModule.Companion.getMaxOfferDays() as an Integer through one shared factory
 * instance, because it takes no inputs.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;

public final class IntSettingThirdFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    // Each call re-reads the module value and boxes it; nothing is kept between calls.
    return Integer.valueOf(provideIntSettingThird());
  }

  public static IntSettingThirdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static int provideIntSettingThird() {
    return AppModule.Companion.getMaxOfferDays();
  }

  private static final class InstanceHolder {
    private static final IntSettingThirdFactory INSTANCE = new IntSettingThirdFactory();
  }
}
