/*
 * Supplies this app's pieces to the base messaging service. Each incoming data map becomes a
 * NotificationData routed through ActivityClassProvider, and offers are filtered by an
 * OfferNotificationFilter.
 */
package org.fenrevio.shruti.notification

import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.notification.BaseMessagingService
import org.fenrevio.common.components.notification.NotificationData
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.shruti.analytics.PromoRemoteConfig
import org.fenrevio.shruti.promo.PromptType

/**
 * FCM messaging service to handle notifications.
 */

class FCMService : BaseMessagingService<PromptType, PromoRemoteConfig, NotificationData<PromptType, PromoRemoteConfig>, OfferNotificationFilter>() {
    /**
     * All four fields must be injected before parseData or getPromoHandler runs. Reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var systemTime: SystemClock
    lateinit var remoteConfig: PromoRemoteConfig
    lateinit var activityClassProvider: ActivityClassProvider
    lateinit var offerManager: OfferManager<PromptType, PromoRemoteConfig>

    override fun parseData(dataMap: MutableMap<String, String>): NotificationData<PromptType, PromoRemoteConfig> {
        return NotificationData(this, dataMap, activityClassProvider, systemTime, remoteConfig)
    }
    /**
     * Builds a new filter on each call, using analytics from the base service.
     */
    override fun getPromoHandler() = OfferNotificationFilter(this, analytics, offerManager)
}
