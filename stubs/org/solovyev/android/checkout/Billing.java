// Stand-in for Checkout's org.solovyev.android.checkout.Billing (org.solovyev.android:checkout is
// served by no reachable registry). The billing service answers unpaid: the store's record of this
// user's purchases is empty and nothing in the program adds to it, so every inventory lists the
// SKUs asked for with no purchases, and a purchase flow ends in the error callback (see Checkout).
// The configuration's public key is never asked for: it only serves to verify purchases.
// Only the members the project calls.
package org.solovyev.android.checkout;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Billing {
    /**
     * The store's record of what this user owns: empty. As the one exception, a test may add a
     * purchase here, from code of its own in this package, to show the premium branch (and clear
     * it afterwards); nothing outside the tests writes to it.
     */
    static final List<Purchase> ownedPurchases = new CopyOnWriteArrayList<>();

    public Billing(Context context, Configuration configuration) {
    }

    public interface Configuration {
        String getPublicKey();
    }

    public abstract static class DefaultConfiguration implements Configuration {
    }
}
