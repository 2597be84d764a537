// Stand-in for Checkout's org.solovyev.android.checkout.ActivityCheckout (see Billing and
// Checkout): a checkout with purchase flows by request code. No purchase screen is ever started, so
// an activity result for a flow carries no purchase and ends it in onError. Only the members the
// project calls.
package org.solovyev.android.checkout;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class ActivityCheckout extends Checkout {
    private final Map<Integer, PurchaseFlow> flows = new HashMap<>();

    ActivityCheckout() {
    }

    public void createPurchaseFlow(int requestCode, RequestListener<Purchase> listener) {
        flows.put(requestCode, new PurchaseFlow(listener));
    }

    public PurchaseFlow getPurchaseFlow(int requestCode) {
        PurchaseFlow flow = flows.get(requestCode);
        if (flow == null) {
            throw new IllegalArgumentException("No purchase flow for request code " + requestCode);
        }
        return flow;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        PurchaseFlow flow = flows.get(requestCode);
        if (flow == null) {
            return false;
        }
        post(() -> flow.listener.onError(resultCode == Activity.RESULT_CANCELED ? USER_CANCELED : ERROR,
                new Exception("The result holds no purchase")));
        return true;
    }

    @Override
    public void stop() {
        super.stop();
        flows.clear();
    }
}
