/*
 * Supplies an EnumIntMap keyed by PromptType from AppModule.Companion.providePromoConfig, which
 * takes no inputs. The factory itself has no state and is shared through a lazily created single
 * instance.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.promo.EnumIntMap;
import org.fenrevio.shruti.promo.PromptType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StateHolderFactory implements Factory<EnumIntMap<PromptType>> {
  @Override
  public EnumIntMap<PromptType> get() {
    return provideStateHolder();
  }

  /**
   * Every call returns the same factory object. The JVM creates it the first time the holder class
   * is read.
   */
  public static StateHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnumIntMap<PromptType> provideStateHolder() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.providePromoConfig());
  }

  private static final class InstanceHolder {
    private static final StateHolderFactory INSTANCE = new StateHolderFactory();
  }
}
