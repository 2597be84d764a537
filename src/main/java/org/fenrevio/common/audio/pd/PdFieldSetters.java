package org.fenrevio.common.audio.pd;

import org.fenrevio.common.audio.AudioLauncher;

/**
 * Static setters that write the two handle fields straight into an AudioSettingsFragment, storing
 * null as given.
 */
public final class PdFieldSetters {
    public static void setPrimaryHandle(AudioSettingsFragment audioSettingsFragment, AudioLauncher primaryHandle) {
        audioSettingsFragment.uiLauncher = primaryHandle;
    }
    public static void setSecondaryHandle(AudioSettingsFragment audioSettingsFragment, AudioSettings secondaryHandle) {
        audioSettingsFragment.viewModel = secondaryHandle;
    }
}
