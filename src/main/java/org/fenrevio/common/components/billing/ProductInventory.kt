/*
 * Base for inventories that map alias names to Purchasable items. Subclasses fill items in
 * onProductsUpdated, and updateFromProducts runs that under the instance lock, then notifies all
 * bound properties.
 */
package org.fenrevio.common.components.billing

import androidx.databinding.BaseObservable
import org.solovyev.android.checkout.Inventory

abstract class ProductInventory<T : Purchasable> : BaseObservable() {
    protected val items: HashMap<String, T>

    fun findItem(alias: String?): T? =
        if (!alias.isNullOrEmpty()) {
            items[alias]
        } else {
            null
        }

    /**
     * Alias order is priority: the first alias whose item exists and is purchased is returned.
     */
    fun findFirstPurchased(aliases: List<String>): T? {
        if (items.isEmpty()) {
            return null
        }
        for (sku1 in aliases) {
            val purchasable = items[sku1]
            if (purchasable != null && purchasable.isPurchased) {
                return purchasable
            }
        }
        return null
    }

    @Synchronized
    fun updateFromProducts(products: Inventory.Products) {
        onProductsUpdated(products)
        notifyChange()
    }

    protected abstract fun onProductsUpdated(products: Inventory.Products)

    init {
        items = HashMap()
    }
}
