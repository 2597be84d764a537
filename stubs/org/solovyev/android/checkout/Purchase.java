// Stand-in for Checkout's org.solovyev.android.checkout.Purchase (see Billing: the user owns none).
// Only the members the project calls.
package org.solovyev.android.checkout;

public final class Purchase {
    public final String sku;
    public final String orderId;
    public final long time;
    public final State state;
    public final String token;

    Purchase(String sku, String orderId, long time, State state, String token) {
        this.sku = sku;
        this.orderId = orderId;
        this.time = time;
        this.state = state;
        this.token = token;
    }

    public enum State {
        PURCHASED(0),
        CANCELLED(1),
        REFUNDED(2),
        EXPIRED(3);

        public final int id;

        State(int id) {
            this.id = id;
        }
    }
}
