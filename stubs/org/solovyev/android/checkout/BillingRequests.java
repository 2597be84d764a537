// Stand-in for Checkout's org.solovyev.android.checkout.BillingRequests (see Checkout). Only the
// members the project calls.
package org.solovyev.android.checkout;

public interface BillingRequests {
    int purchase(Sku sku, String payload, PurchaseFlow purchaseFlow);

    int consume(String token, RequestListener<Object> listener);
}
