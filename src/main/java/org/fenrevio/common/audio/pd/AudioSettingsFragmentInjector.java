package org.fenrevio.common.audio.pd;

import org.fenrevio.common.audio.AudioLauncher;

/**
 * Static setters that write the two injected fields straight into an AudioSettingsFragment,
 * storing null as given.
 */
public final class AudioSettingsFragmentInjector {
    public static void setUiLauncher(AudioSettingsFragment audioSettingsFragment, AudioLauncher uiLauncher) {
        audioSettingsFragment.uiLauncher = uiLauncher;
    }
    public static void setViewModel(AudioSettingsFragment audioSettingsFragment, AudioSettings viewModel) {
        audioSettingsFragment.viewModel = viewModel;
    }
}
