/*
 * Logs premium-offer promo events to Firebase through the inherited logEvent(String, Bundle): each
 * PromoEvent's name becomes the event name, sent with one fixed Source=Promo parameter.
 */
package org.fenrevio.common.components.promo;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.AnalyticsTracker;

public class PremiumOfferEventLogger extends AnalyticsTracker {

    public PremiumOfferEventLogger(FirebaseAnalytics firebase) {
        super(firebase);
    }

    public void logEvent(PromoEvent event) {
        Bundle params = new Bundle();
        // Both key and value come from enum names, so renaming a constant changes what is sent.
        params.putString(EventParam.Source.name(), PromoValue.Promo.name());
        logEvent(event.name(), params);
    }

    private enum EventParam {
        Source
    }
    private enum PromoValue {
        Promo
    }

    /**
     * Package-private, so only classes in this package, such as PremiumOfferDialog, can pass these
     * events.
     */
    enum PromoEvent {
        PremiumOfferPromoShown,
        PremiumOfferPromoClicked,
        PremiumOfferPromoAdjourned,
        PremiumOfferPromoProhibited
    }

}
