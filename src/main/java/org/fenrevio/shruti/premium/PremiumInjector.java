/*
 * Static setters write collaborators straight into a PremiumBuyDialogFragment's fields: fetching,
 * an in-app inventory, two trial view models and a promo controller. Each call overwrites one
 * field with no check.
 */
package org.fenrevio.shruti.premium;

import org.fenrevio.common.components.billing.InAppInventory;
import org.fenrevio.common.components.cloud.FetchManager;
import org.fenrevio.common.components.cloud.FetchStatusObservable;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.premiumdialog.PremiumPromoController;
import org.fenrevio.shruti.promo.PromptType;

public final class PremiumInjector
{
    public static void setFetchManager(
            PremiumBuyDialogFragment destination,
            FetchManager<PromptType, PromoRemoteConfig> fetchManager
    ) {
        destination.fetchManager = fetchManager;
    }

    /**
     * Setter names do not always match their fields: this one writes fetchVM,
     * setSubscriptionRepository writes inappProductInventory and setBillingViewModel writes ui.
     */
    public static void setCloudSync(
            PremiumBuyDialogFragment destination,
            FetchStatusObservable fetchVM
    ) {
        destination.fetchVM = fetchVM;
    }
    
    public static void setSubscriptionRepository(
            PremiumBuyDialogFragment destination,
            InAppInventory inappProductInventory
    ) {
        destination.inappProductInventory = inappProductInventory;
    }

    /**
     * The trial status model and the plain trial model go into separate fields, trialStatusVM and
     * trialVM.
     */
    public static void setTrialStatusViewModel(
            PremiumBuyDialogFragment destination,
            TrialStatusViewModel trialStatusVM
    ) {
        destination.trialStatusVM = trialStatusVM;
    }

    public static void setTrialViewModel(
            PremiumBuyDialogFragment destination,
            TrialViewModel trialVM
    ) {
        destination.trialVM = trialVM;
    }
    
    public static void setBillingViewModel(
            PremiumBuyDialogFragment destination,
            PremiumPromoController ui
    ) {
        destination.ui = ui;
    }
}
