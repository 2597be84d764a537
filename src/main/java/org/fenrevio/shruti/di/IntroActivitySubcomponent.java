/*
 * Declares the Dagger Android member injector for IntroActivity; Builder creates it for a given
 * activity.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.intro.IntroActivity;

public interface IntroActivitySubcomponent extends AndroidInjector<IntroActivity> {
  interface Builder extends AndroidInjector.Factory<IntroActivity> {}
}
