/*
 * Keeps at most one trial deadline, stored with Gson under the key "trial" in the preference
 * store, and works out whether it is still running from the first-run time, the current time and
 * the configured trial hours. The DeadlineManager base calls the overridden hooks. The fetch hooks
 * set trialValid to false and then back to true. setPendingState records whether the trial has
 * expired. readCachedDeadline returns the empty trial once a one-time product is bought or the
 * trial is marked expired. Every case that is not a running trial resolves to Trial.empty().
 */
package org.fenrevio.common.components.trial

import app.util.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.cloud.BaseOfferConfig
import org.fenrevio.common.components.cloud.CloudTimeRepository
import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.localstorage.PreferenceStore
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.ragasiyam.DeadlineManager

class TrialManager<PromoType : Enum<PromoType>, C : BaseOfferConfig<PromoType, C>>(
        realtimeDatabase: CloudTimeRepository,
        remoteConfig: BaseOfferConfig<PromoType, C>,
        systemTime: SystemClock,
        private val appInstanceJournal: SubscriptionState,
        private val trialRepo: PreferenceStore
) : DeadlineManager<PromoType, C, Trial, TrialViewModel>(realtimeDatabase, remoteConfig, systemTime) {

    /**
     * Has zero or one element: the list is empty when nothing is stored under "trial".
     */
    override val deadlineList: List<Trial>
        get() = listOfNotNull(loadTrial())

    private fun loadTrial() =
            trialRepo.getObject("trial", gson, Trial::class.java)

    override fun onFetchStarted() {
        timber.log.Timber.d("onFetchBegin")
        // Between this call and onFetchFinished, trialValid reads false, so readers of the journal
        // see the trial as not yet settled.
        appInstanceJournal.trialValid = false
    }

    override fun onFetchFinished() {
        timber.log.Timber.d("onFetchEnd")
        appInstanceJournal.trialValid = true
    }

    override fun setDefaultDeadline(deadlineHolder: TrialViewModel) {
        super.setDefaultDeadline(deadlineHolder)

        // After the base applies its default, the journal is also notified that the trial expired.
        appInstanceJournal.notifyTrialExpired()
    }

    override fun setPendingState(pending: Boolean) {
        timber.log.Timber.d("Trial expired? $pending")
        appInstanceJournal.isTrialExpired = pending
    }

    override fun computeDeadline(
            firstRunTimestamp: Long,
            currentTimestamp: Long,
            config: C
    ): Trial {
        timber.log.Timber.d("first run timestamp: %s", DateUtils.formatLongTimestamp(firstRunTimestamp))
        timber.log.Timber.d("current timestamp: %s", DateUtils.formatLongTimestamp(currentTimestamp))
        timber.log.Timber.d("trial hours %d", config.trialHrs)

        return when {
            // Zero or negative trial hours mean no trial at all.
            config.trialHrs <= 0 -> createDefaultDeadline()

            // A current time more than five minutes before the first run gives the empty trial.
            // For example, a first run at 10:00 and a current time of 09:54 differ by 6 minutes,
            // so the trial is empty. At 09:57 the gap is only 3 minutes, so the expiry is computed
            // normally.
            currentTimestamp < firstRunTimestamp &&
                    firstRunTimestamp - currentTimestamp > TimeUnit.MINUTES.toMillis(5) ->
                createDefaultDeadline()
            else -> {
                val now = Date(currentTimestamp)
                val trialExpiry = addHours(firstRunTimestamp, config.trialHrs)
                // An expiry equal to now still counts as a running trial; only an expiry strictly
                // in the past gives the empty trial.
                if (trialExpiry == now || trialExpiry.after(now)) {
                    Trial.create(trialExpiry, now)
                } else {
                    createDefaultDeadline()
                }
            }
        }
    }

    /**
     * Writes only an active deadline that containsDeadline does not already report, so an
     * unchanged trial is not rewritten. The return value reflects activity even when nothing is
     * written.
     */
    override fun storeOffer(deadline: Trial): Boolean {
        val isActive = isDeadlineActive(deadline)
        if (isActive && !this.containsDeadline(deadline)) {
            trialRepo.putObject(
                    "trial", gson, deadline,
                    Trial::class.java
            )
        }
        return isActive
    }

    override fun readCachedDeadline(): Trial? {
        // Either flag short-circuits, so the stored trial is not read. A stored but dismissed
        // trial yields null here rather than the empty trial.
        return if (appInstanceJournal.isOneTimeProductPurchased || appInstanceJournal.isTrialExpired)
            createDefaultDeadline()
        else
            this.loadTrial()
                    ?.let { if (it.isDismissed) null else it }
    }

    override fun createDefaultDeadline() = Trial.empty()
}
