/*
 * Declares the Dagger Android member injector for PremiumBuyDialogFragment, with Builder creating
 * it for a given fragment.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.premium.PremiumBuyDialogFragment;

public interface PremiumSubcomponent extends AndroidInjector<PremiumBuyDialogFragment> {
  interface Builder extends AndroidInjector.Factory<PremiumBuyDialogFragment> {}
}
