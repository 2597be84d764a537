package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;

import org.fenrevio.shruti.swaram.ChalaSwaramsFragment;

/**
 * Injects ChalaSwaramsFragment; Builder creates an injector for each fragment instance.
 */
public interface ChalaSwaramsFragmentSubcomponent extends AndroidInjector<ChalaSwaramsFragment> {
  interface Builder extends AndroidInjector.Factory<ChalaSwaramsFragment> { }
}
