package org.fenrevio.common.audio;

import org.fenrevio.common.components.R;

/**
 * String ids under the names the audio code uses.
 */
public final class StringIds {

    // Toolbar titles of the kattai dialog (fragment_kattai) and the audio settings (audio_settings)
    public static final int toolbarTitle = R.string.kattai_title;
    public static final int settings_title = R.string.audio_settings_title;

    // The prompt to restart after the audio settings changed
    public static final int restartDialogTitle = R.string.audio_restart_dialog_title;
    public static final int restartDialogMessage = R.string.audio_restart_dialog_message;
    public static final int restartDialogButton = R.string.audio_restart_dialog_button;

    private StringIds() {
    }
}
