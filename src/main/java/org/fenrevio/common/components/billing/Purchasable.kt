/*
 * Contract shared by inventory items: the Sku to sell and purchase state.
 */
package org.fenrevio.common.components.billing

import org.solovyev.android.checkout.Sku

interface Purchasable {
    fun resolveProduct(): Sku
    val isPurchased: Boolean
}
