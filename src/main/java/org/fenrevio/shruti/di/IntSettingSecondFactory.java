/*
 * Supplies AppModule.Companion.getVersionCode() as an Integer through a single shared factory,
 * since it needs no inputs.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;

public final class IntSettingSecondFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    // The primitive is read and boxed on every call; this class keeps no copy of it.
    return Integer.valueOf(provideIntSettingSecond());
  }

  public static IntSettingSecondFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static int provideIntSettingSecond() {
    return AppModule.Companion.getVersionCode();
  }

  private static final class InstanceHolder {
    private static final IntSettingSecondFactory INSTANCE = new IntSettingSecondFactory();
  }
}
