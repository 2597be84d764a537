/*
 * Static setters that assign each injected dependency to a field of a TunerActivity, one field per
 * method, with no checks. Several setter names differ from the field they fill, so the body of
 * each setter shows the field it actually sets.
 */
package org.fenrevio.shruti.tuner;

import dagger.android.DispatchingAndroidInjector;

import org.fenrevio.common.components.billing.InAppInventory;
import org.fenrevio.common.components.cloud.FetchManager;
import org.fenrevio.common.components.cloud.FetchStatusObservable;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.promo.PromoManager;
import org.fenrevio.common.components.ragasiyam.PremiumFeedback;
import org.fenrevio.common.components.trial.TrialManager;
import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.premium.TrialStatusViewModel;
import org.fenrevio.shruti.premiumdialog.PremiumPromoController;
import org.fenrevio.shruti.promo.PromptType;
import org.fenrevio.common.components.ragasiyam.User;

public final class TunerActivityInjector {

    /**
     * Stores the subscription state in the localStorage field.
     */
    public static void setLocalStorage(TunerActivity instance, SubscriptionState localStorage) {
        instance.localStorage = localStorage;
    }

    /**
     * Stores the remote promo config in the config field.
     */
    public static void setOfferCache(TunerActivity instance, PromoRemoteConfig config) {
        instance.config = config;
    }

    /**
     * Stores the fetch manager in the fetchManager2 field.
     */
    public static void setFetchManager(TunerActivity instance, FetchManager<PromptType, PromoRemoteConfig> fetchManager) {
        instance.fetchManager2 = fetchManager;
    }

    /**
     * Stores the fetch status observable in the downloadState field.
     */
    public static void setCloudSync(TunerActivity instance, FetchStatusObservable cloudSync) {
        instance.downloadState = cloudSync;
    }

    public static void setAndroidInjector(TunerActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    /**
     * Stores the in-app inventory in the purchaseManager field.
     */
    public static void setPreferences(TunerActivity instance, InAppInventory purchaseManager) {
        instance.purchaseManager = purchaseManager;
    }

    /**
     * Sets analytics.
     */
    public static void setAnalytics(TunerActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void setTuner(TunerActivity instance, TunerViewModel tuner) {
        instance.tuner = tuner;
    }

    public static void setOfferManager(TunerActivity instance, OfferManager<PromptType, PromoRemoteConfig> offerManager) {
        instance.offerManager = offerManager;
    }

    /**
     * Stores the feedback component in the premiumFeedback2 field.
     */
    public static void setPremiumFeedback(TunerActivity instance, PremiumFeedback feedback) {
        instance.premiumFeedback2 = feedback;
    }

    /**
     * Takes a PromoManager and sets trialHelper.
     */
    public static void setTrialHelper(TunerActivity instance, PromoManager promoManager) {
        instance.trialHelper = promoManager;
    }

    public static void setTrialManager(TunerActivity instance, TrialManager<PromptType, PromoRemoteConfig> trialManager) {
        instance.trialManager = trialManager;
    }

    public static void setTrialStatusModel(TunerActivity instance, TrialStatusViewModel trialStatus) {
        instance.trialStatus = trialStatus;
    }

    /**
     * Stores the promo controller in the navigator field.
     */
    public static void setDialogHelper(TunerActivity instance, PremiumPromoController navigator) {
        instance.navigator = navigator;
    }

    /**
     * Stores the user in the premiumState field.
     */
    public static void setFeatureGate(TunerActivity instance, User premiumState) {
        instance.premiumState = premiumState;
    }
}
