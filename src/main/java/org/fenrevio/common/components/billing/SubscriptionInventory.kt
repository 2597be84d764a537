/*
 * Tracks subscription products for every alias skuManager lists as defaults, names or all names,
 * keyed by alias. The three selectors differ only in which alias list and fallback name they pass
 * to selectSubscription.
 */
package org.fenrevio.common.components.billing

import org.solovyev.android.checkout.Inventory

class SubscriptionInventory(private val skuManager: ScriptSource) : ProductInventory<SubscriptionProduct>() {
    /**
     * A null alias list gives null even when altSku has an item; otherwise a purchased alias wins
     * before the fallback.
     */
    private fun selectSubscription(sku: List<String>?, altSku: String?): SubscriptionProduct? {
        if (sku == null) {
            return null
        }
        val preferredAlias = findFirstPurchased(sku)
        return if (preferredAlias != null) {
            preferredAlias
        } else {
            findItem(altSku)
        }
    }

    fun currentSubscription(): SubscriptionProduct? = selectSubscription(skuManager.getDefaults(), skuManager.getLabel())

    fun findPromotedSubscription(): SubscriptionProduct? = selectSubscription(skuManager.getNames(), skuManager.getTitle())

    fun findDefaultSubscription(): SubscriptionProduct? = selectSubscription(skuManager.getAllNames(), skuManager.getCode())

    override fun onProductsUpdated(products: Inventory.Products) {
        // Without an all-names list nothing is built; when it exists, the other two lists are
        // required by the !! calls below.
        if (skuManager.getAllNames() == null) {
            return
        }
        //not all skus are registered in play store
        val defaultSkus = skuManager.getDefaults()
        val promotedSkus = skuManager.getNames()
        val registeredSkus = skuManager.getAllNames()
        // An alias may appear in several lists; the map keeps one product per alias.
        val union = listOf(defaultSkus!!, promotedSkus!!, registeredSkus!!).flatten()
        val subscriptionProducts = products.get("subs")
        // Products are created once, on the first populated load, and only refreshed afterwards.
        if (items.isEmpty()) {
            for (alias in union) {
                val subDetails = subscriptionProducts.getSku(alias)
                if (subDetails != null) {
                    items[alias] = SubscriptionProduct(alias, subscriptionProducts)
                }
            }
        } else {
            for ((_, subscriptionProduct) in items) {
                subscriptionProduct.updateProduct(subscriptionProducts)
            }
        }
    }
}
