package org.fenrevio.common.components;

/**
 * Style ids under the names the components code uses.
 */
public final class Styles {

    // Theme of the promo prompts' alert dialogs
    public static final int dialogTheme = R.style.Fenrevio_Theme_AlertDialog;

    private Styles() {
    }
}
