/*
 * Declares the Dagger Android member injector for AboutActivity; Builder creates it for a given
 * activity.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.common.components.about.AboutActivity;

public interface AboutSubcomponent extends AndroidInjector<AboutActivity> {
  interface Builder extends AndroidInjector.Factory<AboutActivity> {}
}
