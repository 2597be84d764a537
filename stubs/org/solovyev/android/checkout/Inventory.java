// Stand-in for Checkout's org.solovyev.android.checkout.Inventory and its Request, Products,
// Product and Callback (see Billing). The store lists every SKU a request asks for, under "inapp"
// and "subs", priced from one catalogue price (USD 4.99); a discount variant "<sku>_NN" is listed
// NN% below it. Each product holds the user's purchases of its SKUs (none, see Billing). Only the
// members the project calls.
package org.solovyev.android.checkout;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Inventory {
    private static final long CATALOGUE_PRICE_MICROS = 4_990_000L;
    private static final String CURRENCY = "USD";
    private static final Pattern DISCOUNT_VARIANT = Pattern.compile(".*_([1-9]0)");

    private Inventory() {
    }

    static Products load(Request request, List<Purchase> ownedPurchases) {
        Map<String, Product> products = new LinkedHashMap<>();
        for (String product : new String[] {"inapp", "subs"}) {
            List<String> codes = request.skus.containsKey(product)
                    ? request.skus.get(product) : Collections.<String>emptyList();
            List<Sku> skus = new ArrayList<>();
            for (String code : codes) {
                skus.add(listing(product, code));
            }
            List<Purchase> purchases = new ArrayList<>();
            if (request.allPurchases) {
                for (Purchase purchase : ownedPurchases) {
                    if (codes.contains(purchase.sku)) {
                        purchases.add(purchase);
                    }
                }
            }
            products.put(product, new Product(skus, purchases));
        }
        return new Products(products);
    }

    private static Sku listing(String product, String code) {
        Matcher variant = DISCOUNT_VARIANT.matcher(code);
        int discount = variant.matches() ? Integer.parseInt(variant.group(1)) : 0;
        // Whole cents, as a store price would be.
        long micros = CATALOGUE_PRICE_MICROS * (100 - discount) / 100 / 10_000 * 10_000;
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(CURRENCY));
        return new Sku(product, code, format.format(micros / 1_000_000.0), new Sku.Price(micros, CURRENCY));
    }

    public interface Callback {
        void onLoaded(Products products);
    }

    public static final class Request {
        private final Map<String, List<String>> skus = new LinkedHashMap<>();
        private boolean allPurchases;

        private Request() {
        }

        public static Request create() {
            return new Request();
        }

        public Request loadAllPurchases() {
            allPurchases = true;
            return this;
        }

        public Request loadSkus(String product, List<String> skus) {
            this.skus.put(product, new ArrayList<>(skus));
            return this;
        }
    }

    public static final class Products {
        private final Map<String, Product> products;

        Products(Map<String, Product> products) {
            this.products = products;
        }

        public Product get(String product) {
            return products.get(product);
        }

        public int size() {
            return products.size();
        }
    }

    public static final class Product {
        private final List<Sku> skus;
        private final List<Purchase> purchases;

        Product(List<Sku> skus, List<Purchase> purchases) {
            this.skus = skus;
            this.purchases = purchases;
        }

        public Sku getSku(String code) {
            for (Sku sku : skus) {
                if (sku.id.code.equals(code)) {
                    return sku;
                }
            }
            return null;
        }

        public List<Purchase> getPurchases() {
            return Collections.unmodifiableList(purchases);
        }

        public boolean isPurchased(String sku) {
            for (Purchase purchase : purchases) {
                if (purchase.sku.equals(sku) && purchase.state == Purchase.State.PURCHASED) {
                    return true;
                }
            }
            return false;
        }

        public boolean isPurchased(Sku sku) {
            return isPurchased(sku.id.code);
        }
    }
}
