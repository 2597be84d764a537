/*
 * Static helpers that assign the billing view model, the dialog's analytics object, the UI
 * launcher and the user directly to fields of a PremiumDialogFragment. Each one only assigns,
 * without checks, so the caller must supply every dependency before the fragment uses it.
 */
package org.fenrevio.common.components.ragasiyam;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.cloud.BaseOfferConfig;

public final class PremiumDialogFragmentInjector {
    /**
     * Fills the billingVM field; its type arguments must match the fragment's.
     */
    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectBillingVM(PremiumDialogFragment<PromoType, C> premiumDialogFragment, PurchaseViewModel<PromoType, C> purchaseViewModel) {
        premiumDialogFragment.billingVM = purchaseViewModel;
    }

    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectPremiumDialogAnalytics(PremiumDialogFragment<PromoType, C> premiumDialogFragment, PremiumDialogFragment.PremiumDialogAnalytics premiumDialogAnalytics) {
        premiumDialogFragment.premiumDialogAnalytics = premiumDialogAnalytics;
    }

    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectUiLauncher(PremiumDialogFragment<PromoType, C> premiumDialogFragment, AboutPageBase aboutPageBase) {
        premiumDialogFragment.uiLauncher = aboutPageBase;
    }

    public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> void injectUser(PremiumDialogFragment<PromoType, C> premiumDialogFragment, User user) {
        premiumDialogFragment.user = user;
    }
}
