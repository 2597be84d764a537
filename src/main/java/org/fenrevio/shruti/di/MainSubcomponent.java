package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;

import org.fenrevio.shruti.debug.DebugFragment;

/**
 * Injects DebugFragment; Builder creates an injector for each DebugFragment instance.
 */
public interface MainSubcomponent extends AndroidInjector<DebugFragment> {
  interface Builder extends AndroidInjector.Factory<DebugFragment> { }
}
