/*
 * Bindable wrapper for one subscription SKU whose purchase state is read from the latest product
 * on each access, so updateProduct only swaps the product and notifies bindings.
 */
package org.fenrevio.common.components.billing

import androidx.databinding.BaseObservable
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.Sku

class SubscriptionProduct(private val sku: String, private var subscriptionProduct: Inventory.Product) :
    BaseObservable(), Purchasable {

    override fun resolveProduct(): Sku = getProduct()

    override val isPurchased: Boolean
        get() = subscriptionProduct.isPurchased(getProduct())

    fun getProduct(): Sku {
        // The !! requires the current product to list this SKU.
        val product = subscriptionProduct.getSku(sku)!!
        return product
    }

    fun updateProduct(subscriptionProduct: Inventory.Product) {
        this.subscriptionProduct = subscriptionProduct
        notifyChange()
    }

}
