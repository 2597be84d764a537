/*
 * Copies remote-config integers into the per-prompt EnumIntMap so code holding that map can look
 * them up by PromptType. refreshDerived overrides a BaseOfferConfig hook. It reads three keys
 * through logAndGetInt for each of the five prompt types listed: a wait-days key, a wait-uses key
 * and a snooze-days key. It stores them with putCount, putThreshold and putLimit. AppModule
 * provides the map as a singleton, so values written here reach every holder of that map.
 */
package org.fenrevio.shruti.analytics

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.fenrevio.common.components.cloud.BaseOfferConfig
import org.fenrevio.common.components.cloud.logAndGetInt
import org.fenrevio.common.components.promo.EnumIntMap
import org.fenrevio.shruti.promo.PromptType

class PromoRemoteConfig(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        promoConfig: EnumIntMap<PromptType>)
    : BaseOfferConfig<PromptType, PromoRemoteConfig>(firebaseRemoteConfig, promoConfig){

    override fun refreshDerived() {
        val config = promoConfig

        // Each prompt type follows the same mapping: *_wait_days goes to putCount, *_wait_uses to
        // putThreshold and *_snooze_days to putLimit. A PromptType with no lines here gets nothing
        // written by this method.
        config.putCount(PromptType.Rating, firebaseRemoteConfig.logAndGetInt("rating_prompt_wait_days"))
        config.putThreshold(PromptType.Rating, firebaseRemoteConfig.logAndGetInt("rating_prompt_wait_uses"))
        config.putLimit(PromptType.Rating, firebaseRemoteConfig.logAndGetInt("rating_prompt_snooze_days"))

        config.putCount(PromptType.Shrutibox, firebaseRemoteConfig.logAndGetInt("shrutibox_promo_wait_days"))
        config.putThreshold(PromptType.Shrutibox, firebaseRemoteConfig.logAndGetInt("shrutibox_promo_wait_uses"))
        config.putLimit(PromptType.Shrutibox, firebaseRemoteConfig.logAndGetInt("shrutibox_promo_snooze_days"))

        config.putCount(PromptType.Sadhakam, firebaseRemoteConfig.logAndGetInt("sadhakam_promo_wait_days"))
        config.putThreshold(PromptType.Sadhakam, firebaseRemoteConfig.logAndGetInt("sadhakam_promo_wait_uses"))
        config.putLimit(PromptType.Sadhakam, firebaseRemoteConfig.logAndGetInt("sadhakam_promo_snooze_days"))

        config.putCount(PromptType.Premium, firebaseRemoteConfig.logAndGetInt("premium_promo_wait_days"))
        config.putThreshold(PromptType.Premium, firebaseRemoteConfig.logAndGetInt("premium_promo_wait_uses"))
        config.putLimit(PromptType.Premium, firebaseRemoteConfig.logAndGetInt("premium_promo_snooze_days"))

        config.putCount(PromptType.PremiumOffer, firebaseRemoteConfig.logAndGetInt("premium_offer_promo_wait_days"))
        config.putThreshold(PromptType.PremiumOffer, firebaseRemoteConfig.logAndGetInt("premium_offer_promo_wait_uses"))
        config.putLimit(PromptType.PremiumOffer, firebaseRemoteConfig.logAndGetInt("premium_offer_promo_snooze_days"))
    }
}
