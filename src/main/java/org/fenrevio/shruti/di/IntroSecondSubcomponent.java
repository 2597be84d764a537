package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.intro.WelcomeFragment;

/**
 * Injects members into a WelcomeFragment. Builder creates the injector from that instance.
 */
public interface IntroSecondSubcomponent extends AndroidInjector<WelcomeFragment> {
  interface Builder extends AndroidInjector.Factory<WelcomeFragment> {}
}
