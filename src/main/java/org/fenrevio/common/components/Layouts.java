package org.fenrevio.common.components;

/**
 * Layout ids under the names the components code uses. Upper-case names are the layouts the
 * DataBinderMapperImpl maps; the lower-case ones are inflated by name. dialog_premium_offer goes
 * through DataBindingUtil.inflate, whose mapper knows only promo_premium_offer (OfferTitleBinding),
 * so it is that layout.
 */
public final class Layouts {

    public static final int ACTIVITY_ABOUT = R.layout.activity_about;
    public static final int ATTRIBUTION = R.layout.attribution;
    public static final int BOTTOM_SHEET_CONNECT_TO_INTERNET = R.layout.bottom_sheet_connect_to_internet;
    public static final int BOTTOM_SHEET_FETCHING_IN_PROGRESS = R.layout.bottom_sheet_fetching_in_progress;
    public static final int BOTTOM_SHEET_TRIAL_STATUS = R.layout.bottom_sheet_trial_status;
    public static final int FRAGMENT_DEBUG = R.layout.fragment_debug;
    public static final int PREMIUM_FETCH = R.layout.premium_fetch;
    public static final int PREMIUM_OFFER = R.layout.premium_offer;
    public static final int PROMO_PREMIUM_OFFER = R.layout.promo_premium_offer;
    public static final int PROMO_PREMIUM_USER = R.layout.promo_premium_user;
    public static final int STAR_RATING = R.layout.star_rating;

    public static final int dialog_get_app_prompt = R.layout.dialog_get_app_prompt;
    public static final int dialog_premium_offer = R.layout.promo_premium_offer;
    public static final int dialog_rating_prompt = R.layout.dialog_rating_prompt;
    public static final int spannable_text_dialog = R.layout.spannable_text_dialog;
    public static final int two_way_seek_bar = R.layout.two_way_seek_bar;
    public static final int paymentMethods = R.layout.payment_methods;
    public static final int paymentMethodsIndia = R.layout.payment_methods_india;
    public static final int purchases = R.layout.purchases;
    public static final int purchasesIndia = R.layout.purchases_india;

    private Layouts() {
    }
}
