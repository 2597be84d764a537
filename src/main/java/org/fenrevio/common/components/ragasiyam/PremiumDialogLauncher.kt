/*
 * Premium dialog launcher with a fixed tag, whose tag set grows by one promo tag when the promo is
 * enabled.
 */
package org.fenrevio.common.components.ragasiyam

import org.fenrevio.common.components.FresheningDialogLauncher

abstract class PremiumDialogLauncher : FresheningDialogLauncher() {

    override fun getDialogTag(): String = "premium_dialog"

    /**
     * Returns the fragment's tags, with "promo_premium_offer" appended only while isPromoEnabled
     * is true. Subclasses can override that.
     */
    override fun getDialogTags(): Array<String> {
        return if (isPromoEnabled) {
            org.fenrevio.common.components.ragasiyam.PremiumDialogFragment.dialogTags +
                    "promo_premium_offer"
        } else {
            org.fenrevio.common.components.ragasiyam.PremiumDialogFragment.dialogTags
        }
    }

    open val isPromoEnabled: Boolean
        get() = promoEnabled

    private var promoEnabled: Boolean = false
}
