/*
 * Declares the Dagger Android member injector for TunerActivity; Builder creates it for a given
 * activity.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.tuner.TunerActivity;

public interface TunerActivitySubcomponent extends AndroidInjector<TunerActivity> {
  interface Builder extends AndroidInjector.Factory<TunerActivity> {}
}
