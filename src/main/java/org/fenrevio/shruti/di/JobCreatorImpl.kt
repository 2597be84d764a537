/*
 * Maps job tags to the jobs the job library should run. AppModule.provideJobCreator injects all
 * the dependencies once through the constructor. create then builds a new job from them each time
 * it matches a tag.
 */
package org.fenrevio.shruti.di

import android.content.Context
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import org.fenrevio.common.components.cloud.OfferTrialFetchJob
import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.notification.NotificationAnalytics
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.trial.TrialManager
import org.fenrevio.shruti.analytics.PromoRemoteConfig
import org.fenrevio.shruti.notification.ActivityClassProvider
import org.fenrevio.shruti.notification.NotificationFactory
import org.fenrevio.shruti.promo.PromptType

internal class JobCreatorImpl constructor(
        private val context: Context,
        private val activityClassProvider: ActivityClassProvider,
        private val systemTime: SystemClock,
        private val appInstanceJournal: SubscriptionState,
        private val notificationAnalytics: NotificationAnalytics,
        private val offerManager: OfferManager<PromptType, PromoRemoteConfig>,
        private val trialManager: TrialManager<PromptType, PromoRemoteConfig>,
): JobCreator {

    override fun create(tag: String): Job? {
        // Tags must match exactly. Returning null tells the JobCreator caller that this creator
        // does not handle the tag, so a job scheduled under any other tag gets no Job from here.
        return when (tag) {
            "offer_reminder" -> NotificationFactory(context, activityClassProvider,
                    systemTime, appInstanceJournal, notificationAnalytics)
            "offer_and_trial_fetcher" -> OfferTrialFetchJob(offerManager, trialManager)
            else -> null
        }
    }
}
