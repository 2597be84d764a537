// Stand-in for the Play Store's in-app billing service (the app "com.android.vending" that Checkout
// binds by the action "com.android.vending.billing.InAppBillingService.BIND"; there is no Play Store
// here). It implements the IInAppBillingService AIDL of the served Checkout library and answers as
// for a user who bought nothing: billing is supported for "inapp" and "subs"; every SKU asked for is
// listed with a USD price derived from its id (4.99, or NN% less for a discount variant "<sku>_NN");
// there are no purchases and no purchase history; a purchase can't be made (BILLING_UNAVAILABLE, so
// the purchase flow ends in its listener's onError); a consume finds nothing (ITEM_NOT_OWNED).
// Tests and the start runner hand it to the bind (src/test/java/org/fenrevio/shruti/PlayStore.kt).
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayBillingServiceStandIn extends IInAppBillingService.Stub {
    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_DEVELOPER_ERROR = 5;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final long PRICE_MICROS = 4_990_000L;
    private static final Pattern DISCOUNT_VARIANT = Pattern.compile(".*_([1-9]0)");

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type))
                ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return isBillingSupported(apiVersion, packageName, type);
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        List<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (skus == null) {
            return response(RESULT_DEVELOPER_ERROR);
        }
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(listing(type, sku));
        }
        Bundle bundle = response(RESULT_OK);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        return noPurchases();
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
            Bundle extraParams) {
        return noPurchases();
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return response(RESULT_BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extraParams) {
        return response(RESULT_BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
            String type, String developerPayload) {
        return response(RESULT_BILLING_UNAVAILABLE);
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return RESULT_ITEM_NOT_OWNED;
    }

    /** A placeholder slot of the AIDL that no client calls. */
    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return RESULT_BILLING_UNAVAILABLE;
    }

    private static String listing(String type, String sku) {
        Matcher variant = DISCOUNT_VARIANT.matcher(sku);
        int discount = variant.matches() ? Integer.parseInt(variant.group(1)) : 0;
        // Whole cents, as a store price is.
        long micros = PRICE_MICROS * (100 - discount) / 100 / 10_000 * 10_000;
        try {
            return new JSONObject()
                    .put("productId", sku)
                    .put("type", type)
                    .put("price", NumberFormat.getCurrencyInstance(Locale.US).format(micros / 1_000_000.0))
                    .put("price_amount_micros", micros)
                    .put("price_currency_code", "USD")
                    .put("title", sku)
                    .put("description", "")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Bundle noPurchases() {
        Bundle bundle = response(RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return bundle;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }
}
