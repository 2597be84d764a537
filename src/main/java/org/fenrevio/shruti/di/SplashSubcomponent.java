/*
 * Declares the Dagger Android member injector for SplashScreenActivity; Builder creates it for a
 * given activity.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.intro.SplashScreenActivity;

public interface SplashSubcomponent extends AndroidInjector<SplashScreenActivity> {
  interface Builder extends AndroidInjector.Factory<SplashScreenActivity> {}
}
