package org.fenrevio.common.components;

/**
 * Drawable ids under the names the components code uses, and the three states of the purchase
 * button (PurchaseViewModel.getPurchaseButtonState).
 */
public final class Visibilities {

    // Purchase button states
    public static final int HIDDEN = 0;
    public static final int REGULAR = 1;
    public static final int OFFER = 2;

    // star_rating: a lit and an unlit star
    public static final int activeIcon = R.drawable.ic_star;
    public static final int inactiveIcon = R.drawable.ic_star_outline;

    // Notifications: the status bar icon and the action buttons
    public static final int notification = R.drawable.ic_notification;
    public static final int shareIcon = R.drawable.ic_share;
    public static final int rateIcon = R.drawable.ic_rate;
    public static final int appsIcon = R.drawable.ic_apps;
    public static final int linkIcon = R.drawable.ic_link;

    // The icon of each app (TuningPreset)
    public static final int shruti_pitch_count = R.drawable.ic_app_shruti;
    public static final int sadhakam_pitch_count = R.drawable.ic_app_sadhakam;
    public static final int shrutibox_pitch_count = R.drawable.ic_app_shrutibox;

    // Discount badges
    public static final int discount_10 = R.drawable.discount_10;
    public static final int discount_20 = R.drawable.discount_20;
    public static final int discount_30 = R.drawable.discount_30;
    public static final int discount_40 = R.drawable.discount_40;
    public static final int discount_50 = R.drawable.discount_50;
    public static final int discount_60 = R.drawable.discount_60;
    public static final int discount_70 = R.drawable.discount_70;
    public static final int discount_80 = R.drawable.discount_80;
    public static final int discount_90 = R.drawable.discount_90;

    // Close button of the custom tab
    public static final int custom_tab_icon = R.drawable.ic_custom_tab_close;

    private Visibilities() {
    }
}
