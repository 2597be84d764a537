/*
 * Declares the Dagger Android member injector for SwaramFragment; Builder creates it for a given
 * fragment.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.swaram.SwaramFragment;

public interface SwaramFragmentSubcomponent extends AndroidInjector<SwaramFragment> {
  interface Builder extends AndroidInjector.Factory<SwaramFragment> {}
}
