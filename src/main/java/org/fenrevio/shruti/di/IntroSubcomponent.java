package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.intro.IntroFragment;

/**
 * Injects members into an IntroFragment. Builder creates the injector from that fragment instance.
 */
public interface IntroSubcomponent extends AndroidInjector<IntroFragment> {
  interface Builder extends AndroidInjector.Factory<IntroFragment> {}
}
