// Stand-in for Checkout's org.solovyev.android.checkout.Checkout (see Billing). Answers come on the
// main looper, as the library gives them, and only while the checkout is started: inventories list
// what was asked for with the user's purchases (none); a purchase ends in the request listener's
// onError with BILLING_UNAVAILABLE (3); consume finds nothing to consume (ITEM_NOT_OWNED, 8).
// Only the members the project calls.
package org.solovyev.android.checkout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Checkout {
    static final int USER_CANCELED = 1;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ERROR = 6;
    static final int ITEM_NOT_OWNED = 8;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BillingRequests requests = new Requests();
    private volatile boolean started;

    Checkout() {
    }

    public static ActivityCheckout forActivity(Activity activity, Billing billing) {
        return new ActivityCheckout();
    }

    public void start() {
        started = true;
    }

    /** Answers still pending are dropped. */
    public void stop() {
        started = false;
    }

    public void whenReady(Listener listener) {
        post(() -> listener.onReady(requests));
    }

    public void loadInventory(Inventory.Request request, Inventory.Callback callback) {
        Inventory.Products products = Inventory.load(request, Billing.ownedPurchases);
        post(() -> callback.onLoaded(products));
    }

    void post(Runnable answer) {
        mainHandler.post(() -> {
            if (started) {
                answer.run();
            }
        });
    }

    public interface Listener {
        void onReady(BillingRequests requests);
    }

    public abstract static class EmptyListener implements Listener {
        @Override
        public void onReady(BillingRequests requests) {
        }
    }

    private final class Requests implements BillingRequests {
        private int lastRequestId;

        @Override
        public synchronized int purchase(Sku sku, String payload, PurchaseFlow purchaseFlow) {
            post(() -> purchaseFlow.listener.onError(BILLING_UNAVAILABLE,
                    new Exception("Billing unavailable: " + sku.id.code + " can't be bought here")));
            return ++lastRequestId;
        }

        @Override
        public synchronized int consume(String token, RequestListener<Object> listener) {
            Purchase owned = null;
            for (Purchase purchase : Billing.ownedPurchases) {
                if (purchase.token.equals(token)) {
                    owned = purchase;
                }
            }
            if (owned != null && Billing.ownedPurchases.remove(owned)) {
                post(() -> listener.onSuccess(new Object()));
            } else {
                post(() -> listener.onError(ITEM_NOT_OWNED, new Exception("Nothing to consume for token " + token)));
            }
            return ++lastRequestId;
        }
    }
}
