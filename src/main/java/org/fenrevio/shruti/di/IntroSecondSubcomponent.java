package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.intro.IntroSecondFragment;

/**
 * Injects members into an IntroSecondFragment. Builder creates the injector from that instance.
 */
public interface IntroSecondSubcomponent extends AndroidInjector<IntroSecondFragment> {
  interface Builder extends AndroidInjector.Factory<IntroSecondFragment> {}
}
