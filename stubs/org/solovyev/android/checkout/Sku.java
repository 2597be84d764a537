// Stand-in for Checkout's org.solovyev.android.checkout.Sku (see Inventory, which lists them).
// Only the members the project calls.
package org.solovyev.android.checkout;

public final class Sku {
    public final Id id;
    public final String price;
    public final Price detailedPrice;

    Sku(String product, String code, String price, Price detailedPrice) {
        this.id = new Id(product, code);
        this.price = price;
        this.detailedPrice = detailedPrice;
    }

    public static final class Id {
        public final String product;
        public final String code;

        Id(String product, String code) {
            this.product = product;
            this.code = code;
        }
    }

    public static final class Price {
        public final long amount;
        public final String currency;

        Price(long amount, String currency) {
            this.amount = amount;
            this.currency = currency;
        }
    }
}
