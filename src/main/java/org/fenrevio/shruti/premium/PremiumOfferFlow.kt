/*
 * Binds the shared billing screen to this app's prompt type and promo config, adding nothing.
 */
package org.fenrevio.shruti.premium

import org.fenrevio.common.components.promo.BillingScreen
import org.fenrevio.shruti.analytics.PromoRemoteConfig
import org.fenrevio.shruti.promo.PromptType

class PremiumOfferFlow : BillingScreen<PromptType, PromoRemoteConfig>()
