/*
 * Declares the Dagger Android member injector for VolumeFragment; Builder creates it for a given
 * fragment.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.common.audio.volume.VolumeFragment;

public interface AudioSubcomponent extends AndroidInjector<VolumeFragment> {
  interface Builder extends AndroidInjector.Factory<VolumeFragment> {}
}
