/*
 * Premium offer dialog whose offer click starts a one-time purchase through billingVM, which must
 * be set before any click or the click throws.
 */
package org.fenrevio.common.components.promo

import org.fenrevio.common.components.cloud.BaseOfferConfig
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel

abstract class BillingScreen<PromoType : Enum<PromoType>, C : BaseOfferConfig<PromoType, C>> : PremiumOfferDialog() {

    lateinit var billingVM: PurchaseViewModel<PromoType, C>

    override fun onOfferClicked() {
        billingVM.purchaseOnetime()
    }
}
