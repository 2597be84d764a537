package org.fenrevio.shruti;

/**
 * Data-binding ids of the app, written by hand as no binding compiler runs. The shruti bindings and
 * models use these numbers as literals (94 mode, 31 status, 15 currentSwaram, ...); the names say
 * what each number is. A name has the same number in every module's BR (and AudioConstants), so a
 * property notified by name in one module is heard by number in another; 0 (_all) means "every
 * property".
 */
public final class BR {

    public static final int _all = 0;
    public static final int activity = 3;
    public static final int deadlineModel = 11;
    public static final int purchaseViewModel = 11;
    public static final int statusSpan = 13;
    public static final int context = 14;
    public static final int currentSwaram = 15;
    public static final int currentPage = 17;
    public static final int swaramDha1 = 21;
    public static final int swaramDha2 = 22;
    public static final int discountLabel = 23;
    public static final int mandateText = 29;
    public static final int status = 31;
    public static final int loadState = 32;
    public static final int fragmentManager = 40;
    public static final int free = 41;
    public static final int swaramGa2 = 42;
    public static final int swaramGa3 = 43;
    public static final int active = 47;
    public static final int imageResId = 50;
    public static final int titleResId = 51;
    public static final int cents = 52;
    public static final int centsText = 53;
    public static final int centsRounded = 54;
    public static final int statusText = 56;
    public static final int pageIndicator = 68;
    public static final int highlighted = 75;
    public static final int spannedLabel = 84;
    public static final int player = 86;
    public static final int swaramMa1 = 89;
    public static final int swaramMa2 = 90;
    public static final int minPower = 93;
    public static final int mode = 94;
    public static final int buttonResId = 99;
    public static final int swaramNi2 = 100;
    public static final int swaramNi3 = 101;
    public static final int discountIconRes = 106;
    public static final int priceText = 109;
    public static final int offerPresenter = 111;
    public static final int presenter = 111;
    public static final int onetimeProduct = 112;
    public static final int deviceInfo = 120;
    public static final int tuner = 120;
    public static final int viewModel = 120;
    public static final int swaramRi1 = 128;
    public static final int swaramRi2 = 129;
    public static final int permissionRequestAllowed = 136;
    public static final int enabled = 145;
    public static final int octave = 150;
    public static final int swaram = 152;
    public static final int colorRes = 153;
    public static final int drawableRes = 154;
    public static final int swaramResId = 154;
    public static final int maxCents = 155;
    public static final int minCents = 156;
    public static final int deviceSummary = 157;
    public static final int trialText = 164;
    public static final int trialStatusViewModel = 165;
    public static final int trialViewModel = 167;
    public static final int playing = 168;
    public static final int tunerSettings = 169;
    public static final int tunerViewModel = 170;
    public static final int navigator = 171;
    public static final int ragaViewModel = 172;
    public static final int introPage = 177;

    private BR() {
    }
}
