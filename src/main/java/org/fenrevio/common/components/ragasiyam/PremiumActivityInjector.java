/*
 * Static helpers that write dependencies straight into fields of a PremiumActivity, one helper per
 * field. Each one only assigns its argument, so the fields must be visible within this package.
 * The generic bounds match the activity's own PromoType and config parameters, so the view model,
 * bottom sheet manager, fetch manager and menu icon updater passed in must share the activity's
 * type arguments. No helper checks for null or enforces an order, so whoever calls them must set
 * every field the activity reads before it uses them.
 */
package org.fenrevio.common.components.ragasiyam;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.bottomsheet.BottomSheetManager;
import org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel;
import org.fenrevio.common.components.cloud.BaseOfferConfig;
import org.fenrevio.common.components.cloud.FetchManager;
import org.fenrevio.common.components.trial.TrialViewModel;

public final class PremiumActivityInjector {
    /**
     * Stores the purchase view model in the field named billingViewModel.
     */
    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectBillingViewModel(PremiumActivity<PromoType, C> premiumActivity, PurchaseViewModel<PromoType, C> purchaseViewModel) {
        premiumActivity.billingViewModel = purchaseViewModel;
    }

    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectBottomSheetManager(PremiumActivity<PromoType, C> premiumActivity, BottomSheetManager<PromoType, C> bottomSheetManager) {
        premiumActivity.bottomSheetManager = bottomSheetManager;
    }

    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectBottomSheetTrialStatusViewModel(PremiumActivity<PromoType, C> premiumActivity, BottomSheetTrialStatusViewModel bottomSheetTrialStatusViewModel) {
        premiumActivity.bottomSheetTrialStatusViewModel = bottomSheetTrialStatusViewModel;
    }

    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectFetchManager(PremiumActivity<PromoType, C> premiumActivity, FetchManager<PromoType, C> fetchManager) {
        premiumActivity.fetchManager = fetchManager;
    }

    /**
     * Sets whether the trial is enabled; the parameter name carries no meaning beyond that flag.
     */
    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectIsTrialEnabled(PremiumActivity<PromoType, C> premiumActivity, boolean z) {
        premiumActivity.isTrialEnabled = z;
    }

    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectPremiumFeedback(PremiumActivity<PromoType, C> premiumActivity, PremiumFeedback premiumFeedback) {
        premiumActivity.premiumFeedback = premiumFeedback;
    }

    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectPremiumMenuIconUpdater(PremiumActivity<PromoType, C> premiumActivity, PremiumMenuIconUpdater<PromoType, C> premiumMenuIconUpdater) {
        premiumActivity.premiumMenuIconUpdater = premiumMenuIconUpdater;
    }

    /**
     * The target field is named trialVM, not trialViewModel.
     */
    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectTrialViewModel(PremiumActivity<PromoType, C> premiumActivity, TrialViewModel trialViewModel) {
        premiumActivity.trialVM = trialViewModel;
    }

    /**
     * The uiLauncher field receives an AboutPageBase instance.
     */
    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectUiLauncher(PremiumActivity<PromoType, C> premiumActivity, AboutPageBase aboutPageBase) {
        premiumActivity.uiLauncher = aboutPageBase;
    }
}
