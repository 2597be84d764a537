/*
 * Sets a BillingScreen's billingVM field from outside; the generic bounds make the view model's
 * promo and settings types match the screen's.
 */
package org.fenrevio.common.components.promo;

import org.fenrevio.common.components.cloud.BaseOfferConfig;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;

public final class PromoInjector {

    /**
     * ViewBindingSettings is self-bounded through BaseOfferConfig, so screen and registry must
     * agree on both type arguments.
     */
    public static <PromoType extends Enum<PromoType>
            , ViewBindingSettings extends BaseOfferConfig<PromoType, ViewBindingSettings>>
    void setRegistry(BillingScreen<PromoType, ViewBindingSettings> receiver, PurchaseViewModel<PromoType, ViewBindingSettings> registry) {
        receiver.billingVM = registry;
    }

}
