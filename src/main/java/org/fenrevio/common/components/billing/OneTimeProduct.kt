/*
 * Bindable wrapper for one OfferKey's inapp product, tracking whether any of its variant SKUs is
 * purchased and the Offer that chooses which variant is sold. The inventory calls updateProduct on
 * each load, which recomputes the purchase flag. setOffer guards offer changes once the product is
 * purchased.
 */
package org.fenrevio.common.components.billing

import androidx.databinding.BaseObservable
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.offer.Offer
import org.fenrevio.common.components.ragasiyam.DeadlineHolder
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.Sku

class OneTimeProduct(
    val sku: OfferKey,
    private var inappProduct: Inventory.Product
) : BaseObservable(), Purchasable, DeadlineHolder<Offer> {
    private var purchased = false
    private var offer: Offer

    private fun updatePurchased(purchased: Boolean) {
        if (purchased == this.purchased) {
            return
        }
        this.purchased = purchased
        // Becoming purchased asks for an empty offer; setOffer may still keep the current one
        // unless that empty offer is dismissed.
        if (purchased) {
            setOffer(Offer.empty())
        }
        notifyPropertyChanged(BR.purchased)
    }

    /**
     * An unpurchased product sells the variant named for the offer's discount; the !! requires
     * that variant in the current product.
     */
    override fun resolveProduct(): Sku =
        if (isPurchased) {
            defaultProduct()
        } else {
            inappProduct.getSku(sku.getVariantName(offer.discount))!!
        }

    override var deadline: Offer?
        get() = offer
        set(offer) {
            setOffer(offer)
        }

    fun getOffer(): Offer = offer

    fun defaultProduct(): Sku = inappProduct.getSku(sku.name)!!

    override val isPurchased: Boolean
        get() = purchased

    fun updateProduct(inappProduct: Inventory.Product) {
        this.inappProduct = inappProduct
        var updatePurchased = false
        // Purchased if any variant name is purchased; the loop stops at the first hit, and an
        // empty list leaves false.
        for (skuName in sku.variantNames) {
            updatePurchased = this.inappProduct.isPurchased(skuName)
            if (updatePurchased) {
                break
            }
        }
        updatePurchased(updatePurchased)
        notifyChange()
    }

    fun setOffer(offer: Offer?) {
        var offer = offer
        if (offer == null) {
            offer = Offer.empty()
        }
        if (isPurchased && !offer.isDismissed) {
            //once purchased, the offer cannot be removed unless it is dismissed.
            return
        }
        if (offer == this.offer) {
            return
        }
        this.offer = offer
        notifyPropertyChanged(BR.offer)
    }

    init {
        updateProduct(inappProduct)
        // Runs after the first updateProduct, so every new product starts with an empty offer.
        offer = Offer.empty()
    }
}
