/*
 * Supplies AppModule.Companion.isDebugMode as a Boolean through one shared instance; get() boxes
 * the primitive on each call, so no null check is needed.
 */
package org.fenrevio.shruti.di;

public final class BooleanFlagFactory implements dagger.internal.Factory<Boolean> {

  public static BooleanFlagFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideFlag() {
    return AppModule.Companion.isDebugMode();
  }

  @Override
  public Boolean get() {
    return provideFlag();
  }

  private static final class InstanceHolder {
    private static final BooleanFlagFactory INSTANCE = new BooleanFlagFactory();
  }
}
