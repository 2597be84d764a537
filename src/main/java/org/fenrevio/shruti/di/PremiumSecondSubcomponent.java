package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.premium.PremiumOfferFlow;

/**
 * Injects members into a PremiumOfferFlow. Builder creates the injector from that fragment
 * instance.
 */
public interface PremiumSecondSubcomponent extends AndroidInjector<PremiumOfferFlow> {
  interface Builder extends AndroidInjector.Factory<PremiumOfferFlow> {}
}
