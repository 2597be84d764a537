/*
 * Lists the purchasable premium products with their base SKUs and derives one SKU per offer
 * discount, so a SKU bought at a discount can be mapped back to its product.
 */
package org.fenrevio.shruti.premium;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.fenrevio.common.components.offer.Offer;

public enum PremiumProduct
{

    TWELVE_SWARAMS_PACK("1020_twelve_swarams_pack");

    
    private String sku;
    PremiumProduct(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Throws for any variant that Offer.isValidDiscount rejects. A variant of 0 gives the base
     * SKU, and a valid 20 would give 1020_twelve_swarams_pack_20; Locale.ENGLISH keeps the number
     * in ASCII digits.
     */
    public String skuForVariant(int variant) {
        if (!Offer.isValidDiscount(variant)) {
            throw new IllegalArgumentException();
        }

        if (variant == 0) {
            return getSku();
        } else {
            return String.format(Locale.ENGLISH, "%s_%d", sku, variant);
        }

    }

    public List<String> getAllSkus() {
        final ArrayList<String> skus = new ArrayList<>(10);
        for (int discount : Offer.discountValues()) {
            skus.add(skuForVariant(discount));
        }
        return skus;
    }

    /**
     * Rebuilds each product's SKU list on every call and returns null when no product owns the
     * SKU.
     */
    public static PremiumProduct fromSku(String sku) {
        for (PremiumProduct premiumProduct : PremiumProduct.values()) {
            if (premiumProduct.getAllSkus().contains(sku)) {
                return premiumProduct;
            }
        }
        return null;
    }
}
