/*
 * Fills in the offer reminder job with this app's generic types, so the job gets a
 * NotificationSender and builds NotificationData from a string map. The constructor only forwards
 * its arguments to OfferReminderJob and keeps no state of its own.
 */
package org.fenrevio.shruti.notification

import android.content.Context
import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.notification.NotificationAnalytics
import org.fenrevio.common.components.notification.NotificationData
import org.fenrevio.common.components.notification.NotificationRouter
import org.fenrevio.common.components.notification.NotificationSender
import org.fenrevio.common.components.offer.OfferReminderJob
import org.fenrevio.shruti.analytics.PromoRemoteConfig
import org.fenrevio.shruti.promo.PromptType

/**
 * Supplies the app's notification sender and notification data to the offer reminder job.
 */
class NotificationFactory(context: Context,
                          activityClassProvider: ActivityClassProvider,
                          systemTime: SystemClock,
                          appInstanceJournal: SubscriptionState,
                          notificationAnalytics: NotificationAnalytics)
    : OfferReminderJob<PromptType, PromoRemoteConfig, NotificationData<PromptType, PromoRemoteConfig>>(
        context, activityClassProvider, systemTime, appInstanceJournal, notificationAnalytics) {

    /**
     * Returns a new sender on every call. Its type arguments match the NotificationData that
     * createPromoNotification makes.
     */
    override fun createNotificationSender(context: Context, analytics: NotificationAnalytics) =
        NotificationSender<PromptType, PromoRemoteConfig, NotificationData<PromptType, PromoRemoteConfig>>(context, analytics)

    /**
     * Unlike FCMService.parseData, no remote config is passed here. The router used is the one the
     * base job hands in, not the constructor argument.
     */
    override fun createPromoNotification(context: Context, dataMap: Map<String, String>, activityClassProvider: NotificationRouter, systemTime: SystemClock) =
        NotificationData<PromptType, PromoRemoteConfig>(context, dataMap, activityClassProvider, systemTime)

}
