package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.intro.IllustrationFragment;

/**
 * Injects members into an IllustrationFragment. Builder creates the injector from that fragment instance.
 */
public interface IntroSubcomponent extends AndroidInjector<IllustrationFragment> {
  interface Builder extends AndroidInjector.Factory<IllustrationFragment> {}
}
