/*
 * Declares the Dagger Android member injector for PremiumPromoDialogFragment, with Builder
 * creating it for a given fragment instance.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.promo.PremiumPromoDialogFragment;

public interface FeatureSubcomponent extends AndroidInjector<PremiumPromoDialogFragment> {
  interface Builder extends AndroidInjector.Factory<PremiumPromoDialogFragment> {}
}
