/*
 * Declares the Dagger Android member injector for HelpFragment; Builder creates it per fragment.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.tuner.HelpFragment;

public interface TunerFragmentSubcomponent extends AndroidInjector<HelpFragment> {
  interface Builder extends AndroidInjector.Factory<HelpFragment> {}
}
