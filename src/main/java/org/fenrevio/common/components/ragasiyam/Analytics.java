/*
 * Builds Firebase Analytics event bundles for purchase and premium-screen events and hands them to
 * the inherited logEvent. Every public track method starts from a bundle carrying the Source
 * parameter, then adds product details, purchase details, the local time, a response code or an
 * error message, depending on the event. The private put helpers each write a fixed group of keys
 * into a bundle they are given, so methods can combine them. Event and parameter names come from
 * enum constant names, so renaming a constant changes what gets logged.
 */
package org.fenrevio.common.components.ragasiyam;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

import app.util.DateUtils;
import app.util.StringUtils;
import app.util.TextUtil;
import org.fenrevio.common.components.AnalyticsTracker;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;

public class Analytics extends AnalyticsTracker {

    /**
     * Each constant's name() is passed to logEvent as the event name, so renaming a constant
     * splits its history under a new name.
     */
    public enum AnalyticsEvent {
        AnnouncedPurchaseSuccess,
        SuggestedToKnowAboutPaymentMethods,
        SuggestedToKnowAboutPurchases,
        SuggestedNotToClearCache,
        LearntMoreAfterPurchaseFailure,
        EmailedAfterPurchaseFailure,
        LearntMoreAfterPurchaseCancel,
        CheckingPurchases,
        SubscriptionPurchaseAttempted,
        SubscriptionCancelAttempted,
        SubscriptionChangeAttempted,
        OnetimeProductPurchaseAttempted,
        PurchaseSucceeded,
        PurchaseCanceled,
        PurchaseFailed,
        SubscriptionChangeFailed,
        PremiumMenuItemClicked,
        BillingUnavailable,
        PremiumHelpClicked
    }

    public enum EventSource {
        Premium,
        Menu
    }

    /**
     * Constant names are used as Bundle keys; Sku is written by both putPurchase and
     * putProductDetails under the same key.
     */
    public enum ParamKey {
        Source,
        Sku,
        SkuType,
        CurrencyCode,
        Price,
        PriceMicros,
        OrderId,
        PurchaseTime,
        PurchaseState,
        PurchaseResponseCode,
        ErrorCode,
        ErrorMessage,
        LocalAMOrPM,
        LocalHour,
        LocalDay,
        LocalDayInMonth,
        LocalDate
    }

    /**
     * Skips the key entirely when the message is empty by StringUtils.isEmpty, and truncates
     * longer messages to AnalyticsTracker.defaultLimit.
     */
    private void putErrorMessage(Bundle bundle, Exception e) {
        String message = e.getMessage();
        if (!StringUtils.isEmpty(message)) {
            bundle.putString(ParamKey.ErrorMessage.name(), TextUtil.truncate(message, AnalyticsTracker.defaultLimit));
        }
    }

    /**
     * Hour and day-of-month go in as ints via Integer.parseInt, so those DateUtils formats must
     * yield digits only or NumberFormatException is thrown before logging.
     */
    private void putLocalTime(Bundle bundle, Date date) {
        bundle.putString(ParamKey.LocalAMOrPM.name(), DateUtils.amPmFormat.format(date));
        bundle.putInt(ParamKey.LocalHour.name(), Integer.parseInt(DateUtils.hourFormat.format(date)));
        bundle.putString(ParamKey.LocalDay.name(), DateUtils.dayOfWeekFormat.format(date));
        bundle.putInt(ParamKey.LocalDayInMonth.name(), Integer.parseInt(DateUtils.dayOfMonthFormat.format(date)));
        bundle.putString(ParamKey.LocalDate.name(), DateUtils.minuteFormat.format(date));
    }

    /**
     * Stores the purchase state as its numeric id rather than a name.
     */
    private void putPurchase(Bundle bundle, Purchase purchase) {
        bundle.putString(ParamKey.Sku.name(), purchase.sku);
        bundle.putString(ParamKey.OrderId.name(), purchase.orderId);
        bundle.putLong(ParamKey.PurchaseTime.name(), purchase.time);
        bundle.putInt(ParamKey.PurchaseState.name(), purchase.state.id);
    }

    /**
     * Records both the display price string and the numeric amount with its currency code from
     * detailedPrice.
     */
    private void putProductDetails(Bundle bundle, Sku product) {
        bundle.putString(ParamKey.Sku.name(), product.id.code);
        bundle.putString(ParamKey.SkuType.name(), product.id.product);
        bundle.putString(ParamKey.Price.name(), product.price);
        bundle.putString(ParamKey.CurrencyCode.name(), product.detailedPrice.currency);
        bundle.putLong(ParamKey.PriceMicros.name(), product.detailedPrice.amount);
    }

    /**
     * In the shown code every event is tagged with Source set to Premium.
     */
    private Bundle baseBundle() {
        return sourceBundle(EventSource.Premium);
    }

    private Bundle sourceBundle(EventSource eventSource) {
        Bundle bundle = new Bundle();
        bundle.putString(ParamKey.Source.name(), eventSource.name());
        return bundle;
    }

    private Bundle productBundle(Sku product) {
        Bundle baseBundle = baseBundle();
        putProductDetails(baseBundle, product);
        return baseBundle;
    }

    public Analytics(FirebaseAnalytics firebaseAnalytics) {
        super(firebaseAnalytics);
    }

    public void track(AnalyticsEvent analyticsEvent) {
        logEvent(analyticsEvent.name(), baseBundle());
    }

    /**
     * Same as track but with the product's SKU, type and price fields added.
     */
    public void trackWithProduct(AnalyticsEvent analyticsEvent, Sku product) {
        Bundle productBundle = productBundle(product);
        logEvent(analyticsEvent.name(), productBundle);
    }

    /**
     * Cancel events carry only the source and, if present, the exception message.
     */
    public void trackPurchaseCanceled(Exception exc) {
        Bundle baseBundle = baseBundle();
        putErrorMessage(baseBundle, exc);
        logEvent(AnalyticsEvent.PurchaseCanceled.name(), baseBundle);
    }

    /**
     * Local time is taken at the moment of the call, so the AM/PM, hour, weekday and day fields
     * describe when the failure was reported.
     */
    public void trackPurchaseFailed(int purchaseResponseCode, Exception exc) {
        Bundle baseBundle = baseBundle();
        putLocalTime(baseBundle, new Date(System.currentTimeMillis()));
        baseBundle.putInt(ParamKey.PurchaseResponseCode.name(), purchaseResponseCode);
        putErrorMessage(baseBundle, exc);
        logEvent(AnalyticsEvent.PurchaseFailed.name(), baseBundle);
    }

    /**
     * Purchase fields are written before the local-time fields; the two groups use different keys,
     * so order does not change the result.
     */
    public void trackPurchaseSucceeded(Purchase purchase) {
        Bundle baseBundle = baseBundle();
        putPurchase(baseBundle, purchase);
        putLocalTime(baseBundle, new Date(System.currentTimeMillis()));
        logEvent(AnalyticsEvent.PurchaseSucceeded.name(), baseBundle);
    }
}
