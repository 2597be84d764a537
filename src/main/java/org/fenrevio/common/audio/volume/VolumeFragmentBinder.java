/*
 * Sets the package-private viewModel field of a VolumeFragment for member injection.
 */
package org.fenrevio.common.audio.volume;

public final class VolumeFragmentBinder {
    public static void injectViewModel(VolumeFragment volumeFragment, VolumeViewModel volumeViewModel) {
        volumeFragment.viewModel = volumeViewModel;
    }
}
