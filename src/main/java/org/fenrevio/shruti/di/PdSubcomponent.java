/*
 * Declares the Dagger Android member injector for AudioSettingsFragment; Builder creates it for a
 * given fragment.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.common.audio.pd.AudioSettingsFragment;

public interface PdSubcomponent extends AndroidInjector<AudioSettingsFragment> {
  interface Builder extends AndroidInjector.Factory<AudioSettingsFragment> {}
}
