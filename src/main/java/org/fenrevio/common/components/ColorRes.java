package org.fenrevio.common.components;

/**
 * Colour ids under the names the components code uses; each is the R.color of the same name.
 */
public final class ColorRes {

    public static final int custom_tab_toolbar = R.color.custom_tab_toolbar;
    public static final int dialogButton = R.color.dialogButton;
    public static final int notificationAccent = R.color.notificationAccent;
    public static final int offer_expiry_background = R.color.offer_expiry_background;
    public static final int offer_expiry_text = R.color.offer_expiry_text;

    // Confetti of the premium user dialog
    public static final int confetti_color_1 = R.color.confetti_color_1;
    public static final int confetti_color_2 = R.color.confetti_color_2;
    public static final int confetti_color_3 = R.color.confetti_color_3;
    public static final int confetti_color_4 = R.color.confetti_color_4;
    public static final int confetti_color_5 = R.color.confetti_color_5;
    public static final int confetti_color_6 = R.color.confetti_color_6;
    public static final int confetti_color_7 = R.color.confetti_color_7;
    public static final int confetti_color_8 = R.color.confetti_color_8;

    private ColorRes() {
    }
}
