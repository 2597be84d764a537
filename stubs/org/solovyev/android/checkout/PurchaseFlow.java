// Stand-in for Checkout's org.solovyev.android.checkout.PurchaseFlow (see ActivityCheckout): the
// listener that hears how a purchase ends.
package org.solovyev.android.checkout;

public final class PurchaseFlow {
    final RequestListener<Purchase> listener;

    PurchaseFlow(RequestListener<Purchase> listener) {
        this.listener = listener;
    }
}
