package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.premium.PremiumFragment;

/**
 * Injects members into a PremiumFragment. Builder creates the injector from that fragment
 * instance.
 */
public interface PremiumSecondSubcomponent extends AndroidInjector<PremiumFragment> {
  interface Builder extends AndroidInjector.Factory<PremiumFragment> {}
}
