/*
 * Supplies SwaramPackBilling from AppModule.Companion.providePremiumManager through the single
 * instance returned by getInstance(). get() keeps no copy, so each call reaches the module method
 * again.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.shruti.premium.SwaramPackBilling;

public final class PremiumFactory implements dagger.internal.Factory<SwaramPackBilling> {

  public static PremiumFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SwaramPackBilling providePremium() {
    SwaramPackBilling premium = AppModule.Companion.providePremiumManager();
    // Fails fast with NullPointerException on null.
    dagger.internal.Preconditions.checkNotNullFromProvides(premium);
    return premium;
  }

  @Override
  public SwaramPackBilling get() {
    return providePremium();
  }

  private static final class InstanceHolder {
    private static final PremiumFactory INSTANCE = new PremiumFactory();
  }
}
