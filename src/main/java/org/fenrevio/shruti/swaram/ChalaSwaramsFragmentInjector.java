/*
 * Static setters hand a ChalaSwaramsFragment its tuner, purchase view model, promo controller and
 * user, each by a plain field write.
 */
package org.fenrevio.shruti.swaram;

import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.premiumdialog.PremiumPromoController;
import org.fenrevio.shruti.promo.PromptType;
import org.fenrevio.shruti.tuner.TunerViewModel;

/**
 * Writes ChalaSwaramsFragment's package-private fields directly, without checks. tuner and
 * ragaProvider are dereferenced in bindViewModel, so both need setting before onResume runs.
 */
public final class ChalaSwaramsFragmentInjector
{

    public static void setRagaProvider(
            ChalaSwaramsFragment destination,
            PurchaseViewModel<PromptType, PromoRemoteConfig> ragaProvider
    ) {
        destination.ragaProvider = ragaProvider;
    }

    /**
     * The tuner supplies every per-swaram view model and the current swaram that bindViewModel and
     * the property callback read.
     */
    public static void setTuner(
            ChalaSwaramsFragment destination,
            TunerViewModel tuner
    ) {
        destination.tuner = tuner;
    }

    /**
     * Ends up as the navigator of the controls include when offers are subscribed.
     */
    public static void setBillingViewModel(
            ChalaSwaramsFragment destination,
            PremiumPromoController billingViewModel
    ) {
        destination.billingViewModel = billingViewModel;
    }

    /**
     * Bound as the binding's ragaViewModel on each resume.
     */
    public static void setRaga(
            ChalaSwaramsFragment destination,
            User raga
    ) {
        destination.raga = raga;
    }
}
