/*
 * Supplies the Boolean from AppModule.Companion.isDebugMode() through one shared factory instance,
 * since it needs no inputs.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;

public final class AboutDebugFlagFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Re-reads the flag on every call and boxes it into the cached Boolean.TRUE or Boolean.FALSE.
    return Boolean.valueOf(provideBooleanFlag());
  }

  public static AboutDebugFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideBooleanFlag() {
    return AppModule.Companion.isDebugMode();
  }

  private static final class InstanceHolder {
    private static final AboutDebugFlagFactory INSTANCE = new AboutDebugFlagFactory();
  }
}
