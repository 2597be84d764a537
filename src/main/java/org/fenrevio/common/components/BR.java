/*
 * Gives each components-module property the int that its models announce and its bindings listen
 * for. Every field is a compile-time constant copied into the classes that read it, so a
 * renumbering reaches only readers that are recompiled. From aboutViewModel (180) on, names and
 * numbers rise together alphabetically and interleave with the audio ids, and trialIntimation is
 * the one field out of that order.
 */
package org.fenrevio.common.components;

/**
 * Data-binding ids of the components module, written by hand as no binding compiler runs. Names
 * that the shruti code hears by number keep that number (active 47, free 41, status 31,
 * statusSpan 13, onetimeProduct 112, ...); a name has the same number in every module's BR.
 * 0 (_all) means "every property".
 */
public final class BR {

    public static final int _all = 0;
    public static final int activity = 3;
    public static final int statusSpan = 13;
    public static final int discountLabel = 23;
    public static final int status = 31;
    public static final int free = 41;
    public static final int active = 47;
    public static final int statusText = 56;
    public static final int discountIconRes = 106;
    public static final int priceText = 109;
    public static final int offerPresenter = 111;
    /**
     * offerPresenter and presenter share 111, so a change announced under either name reaches
     * bindings listening under the other.
     */
    public static final int presenter = 111;
    public static final int onetimeProduct = 112;
    public static final int viewModel = 120;
    public static final int trialStatusViewModel = 165;
    public static final int trialViewModel = 167;
    public static final int aboutViewModel = 180;
    /**
     * 187 to 189 are skipped here because the audio BR holds applyEnabled, autoGain and
     * bluetoothSco. Likewise, 200 to 206, between displayText and firstRunTimestamp, belong to the
     * audio BR and AudioConstants.
     */
    public static final int anySubscriptionActive = 186;
    public static final int bottomSheet = 190;
    public static final int deadlineText = 192;
    public static final int deadlineTitleText = 193;
    public static final int defaultProduct = 194;
    public static final int discountedPrice = 195;
    public static final int discountedProduct = 196;
    public static final int discountIcon = 197;
    public static final int displayText = 199;
    public static final int firstRunTimestamp = 207;
    public static final int fullyUnlocked = 208;
    public static final int hasFirstRunTimestamp = 210;
    public static final int listener = 240;
    public static final int monthlyProductAvailable = 248;
    public static final int offer = 255;
    public static final int offerActive = 256;
    public static final int offerFirstRunActive = 257;
    public static final int offerFirstRunExpired = 258;
    public static final int offerText = 259;
    public static final int oneTimeActive = 260;
    public static final int oneTimeProductPurchased = 261;
    public static final int originalPrice = 262;
    public static final int premium = 269;
    public static final int premiumActive = 270;
    public static final int premiumAvailable = 271;
    public static final int premiumStatus = 272;
    public static final int promoActions = 273;
    public static final int promoVisible = 274;
    public static final int purchaseButtonState = 275;
    public static final int purchased = 276;
    public static final int serverTimeOffset = 277;
    public static final int showDeadline = 279;
    public static final int state = 283;
    public static final int statusName = 284;
    public static final int subtitle = 285;
    public static final int syncModel = 286;
    public static final int taskState = 287;
    public static final int text = 288;
    public static final int title = 289;
    public static final int trial = 290;
    public static final int trialActive = 291;
    public static final int trialExpired = 292;
    // The trial text (BottomSheetTrialStatusViewModel.getTrialText, "premium_trial_intimation"), which the
    // shruti bindings hear as trialText (164).
    public static final int trialIntimation = 164;
    /**
     * No name here takes 293, and the trial text sits at 164 above, outside the alphabetical run.
     */
    public static final int trialState = 294;
    public static final int trialValid = 295;
    /**
     * After userStatus (298), the numbers 299 to 301 belong to AudioConstants and the audio BR.
     */
    public static final int userStatus = 298;

    /**
     * Not instantiable, so only the static ids are read.
     */
    private BR() {
    }
}
