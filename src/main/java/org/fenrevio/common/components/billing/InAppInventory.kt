/*
 * Holds the one-time products from the inapp inventory, keyed by OfferKey name, plus one
 * OfferPresenter per product. onProductsUpdated builds both maps on the first populated load and
 * afterwards only refreshes the existing products. The selection methods then pick the current
 * offer from skuManager's aliases and fallback name.
 */
package org.fenrevio.common.components.billing

import android.content.Context
import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.offer.OfferPresenter
import org.solovyev.android.checkout.Inventory

class InAppInventory(
    private val context: Context,
    private val appInstanceJournal: SubscriptionState,
    private val systemTime: SystemClock,
    skuManager: ScriptSource
) : ProductInventory<OneTimeProduct>() {

    private val offerPresenters: HashMap<String, OfferPresenter> = HashMap()
    private val skuManager: ScriptSource

    /**
     * The first purchased alias in list order wins; otherwise the fallback name's item, or null if
     * the fallback is null, empty or absent. Example: aliases [A, B] with only B purchased gives
     * B.
     */
    private fun selectOffer(alias: List<String>, fallback: String): OneTimeProduct? {
        val purchased = findFirstPurchased(alias)
        return purchased ?: findItem(fallback)
    }

    fun findPresenter(alias: String): OfferPresenter? {
        return offerPresenters[alias]
    }

    fun findPresenterFor(skuDiscountable: OfferKey): OfferPresenter? {
        val alias = skuDiscountable.name
        return findPresenter(alias)
    }

    fun selectCurrentOffer(): OneTimeProduct? =
        selectOffer(skuManager.getAliases(), skuManager.getSubtitle())

    fun currentPresenter(): OfferPresenter? {
        val offer = selectCurrentOffer()
        return offer?.let { findPresenterFor(offer.sku) }
    }

    override fun onProductsUpdated(products: Inventory.Products) {
        // Throws IllegalStateException when no OfferKey is registered.
        check(OfferKey.registry.isNotEmpty())
        val inappProduct = products.get("inapp")
        // Keys missing from the first populated load are never added later; if that load matched
        // nothing, items stays empty and the next update tries again.
        if (items.isEmpty()) {
            for ((_, key) in OfferKey.registry) {
                val sku = key.name
                val inappDetails = inappProduct.getSku(sku)
                if (inappDetails != null) {
                    val onTimeProduct = OneTimeProduct(key, inappProduct)
                    items[sku] = onTimeProduct
                    offerPresenters[sku] = OfferPresenter(onTimeProduct, context, appInstanceJournal, systemTime)
                }
            }
        } else {
            for ((_, onTimeProduct) in items) {
                onTimeProduct.updateProduct(inappProduct)
            }
        }
    }

    fun probeOffer(): OneTimeProduct? {
        val alias: List<String>
        try {
            // A skuManager without fallback names signals it by throwing
            // UnsupportedOperationException, which maps to null here.
            alias = skuManager.getFallbackNames()!!
        } catch (e: UnsupportedOperationException) {
            return null
        }
        return findFirstPurchased(alias)
    }

    init {
        this.skuManager = skuManager
    }
}
