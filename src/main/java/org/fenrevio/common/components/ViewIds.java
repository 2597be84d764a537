/*
 * Gathers view and menu item ids from the generated R class into one holder, grouped by the
 * layouts and menus that declare them, so components code reaches them under fixed names. Each
 * constant copies one R.id value when the class initializes; none is computed. The class keeps no
 * state.
 */
package org.fenrevio.common.components;

/**
 * View and menu item ids under the names the components code uses; each is the R.id of the same
 * name, except premiumMenuItem, the premium item of the tuner's menu (menuItem_premium).
 */
public final class ViewIds {

    // activity_about
    public static final int about_guideline_bottom = R.id.about_guideline_bottom;
    /**
     * Each name here must exist as an R.id, so renaming or removing the view's id makes this file
     * fail to build rather than fail at runtime.
     */
    public static final int about_guideline_center = R.id.about_guideline_center;
    public static final int about_guideline_end = R.id.about_guideline_end;
    public static final int about_guideline_start = R.id.about_guideline_start;
    public static final int about_guideline_top = R.id.about_guideline_top;
    public static final int app_icon = R.id.app_icon;
    public static final int header_subtitle = R.id.header_subtitle;
    public static final int header_title = R.id.header_title;

    // bottom sheets
    public static final int action_button = R.id.action_button;
    /**
     * Android gives every layout that declares an id of the same name the same R.id value, so
     * these unprefixed bottom sheet ids are shared by every layout that declares them.
     */
    public static final int bottom_guideline = R.id.bottom_guideline;
    public static final int image_icon = R.id.image_icon;
    public static final int padding_guideline_end = R.id.padding_guideline_end;
    public static final int padding_guideline_start = R.id.padding_guideline_start;
    public static final int progress_spinner = R.id.progress_spinner;
    public static final int progress_title = R.id.progress_title;
    public static final int title_text = R.id.title_text;
    public static final int top_guideline = R.id.top_guideline;

    // promo_premium_offer, promo_premium_user
    public static final int actionView = R.id.actionView;
    public static final int subtitleView = R.id.subtitleView;
    public static final int confettiView = R.id.confettiView;
    public static final int guidelineBottom = R.id.guidelineBottom;
    public static final int guidelineTop = R.id.guidelineTop;
    public static final int iconView = R.id.iconView;
    public static final int labelView = R.id.labelView;

    // fragment_debug (components)
    public static final int promo_offer = R.id.promo_offer;
    public static final int promo_rating = R.id.promo_rating;
    public static final int promo_sadhakam = R.id.promo_sadhakam;
    public static final int promo_shruti = R.id.promo_shruti;
    public static final int promo_shrutibox = R.id.promo_shrutibox;
    public static final int promos = R.id.promos;
    public static final int show_promo = R.id.show_promo;
    public static final int user_types = R.id.user_types;

    // payment_methods(_india), purchases(_india)
    public static final int paymentMethodsEmail = R.id.paymentMethodsEmail;
    public static final int paymentMethodsLearnMore = R.id.paymentMethodsLearnMore;
    public static final int paymentMethodsMessage = R.id.paymentMethodsMessage;
    public static final int purchasesLearnMore = R.id.purchasesLearnMore;
    public static final int purchasesMessage = R.id.purchasesMessage;

    // dialog_get_app_prompt, dialog_rating_prompt
    public static final int get_app_prompt_icon = R.id.get_app_prompt_icon;
    /**
     * The rating prompt's icon and its three text lines each have their own id, so each can be
     * looked up separately.
     */
    public static final int rating_prompt_icon = R.id.rating_prompt_icon;
    public static final int rating_prompt_line1 = R.id.rating_prompt_line1;
    public static final int rating_prompt_line2 = R.id.rating_prompt_line2;
    public static final int rating_prompt_line3 = R.id.rating_prompt_line3;

    // two_way_seek_bar
    public static final int negative_seekBar = R.id.negative_seekBar;
    public static final int positive_seekBar = R.id.positive_seekBar;
    public static final int thumb_seekBar = R.id.thumb_seekBar;

    // menus (premium, support, app_basic, app_basic_no_help)
    public static final int premiumMenuItem = R.id.menuItem_premium;
    /**
     * Unlike premiumMenuItem, which is exposed under a different name from its R.id, every menu_
     * constant keeps its R.id name, so searching for the R name finds it.
     */
    public static final int menu_about = R.id.menu_about;
    public static final int menu_app_info = R.id.menu_app_info;
    public static final int menu_app_page = R.id.menu_app_page;
    public static final int menu_feedback = R.id.menu_feedback;
    public static final int menu_help = R.id.menu_help;
    public static final int menu_play_store = R.id.menu_play_store;
    public static final int menu_premium_feedback = R.id.menu_premium_feedback;
    public static final int menu_share = R.id.menu_share;
    public static final int menu_support = R.id.menu_support;

    /**
     * Private and empty, so the holder is never instantiated.
     */
    private ViewIds() {
    }
}
