/*
 * Runs the offer deadline preparation and, when a trial manager exists, the trial one as a single
 * background job, asking for a reschedule unless both complete. Each Completable becomes a Single
 * of a Job.Result, so errors turn into RESCHEDULE instead of propagating, and onRunJob zips the
 * two and blocks for the combined result. The companion schedules the job under one tag,
 * cancelling any pending one first.
 */
package org.fenrevio.common.components.cloud

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.trial.TrialManager

/**
 * Job that fetches offer and trial information, rescheduling if either
 * fetch fails.
 */
class OfferTrialFetchJob<PromoType : Enum<PromoType>, C : BaseOfferConfig<PromoType, C>>(
    offerManager: OfferManager<PromoType, C>,
    trialManager: TrialManager<PromoType, C>?
) : Job() {

    /**
     * Built when the job is constructed and subscribed only in onRunJob; with no trial manager the
     * trial side is a fixed SUCCESS.
     */
    private val offerFetch = offerManager.prepareDeadline().toResult()
    private val trialFetch = trialManager?.prepareDeadline()?.toResult() ?: Single.just(Job.Result.SUCCESS)

    override fun onRunJob(params: Job.Params): Job.Result {
        // blockingGet holds the job thread until both Singles emit; for example SUCCESS with
        // RESCHEDULE gives RESCHEDULE.
        return offerFetch.zipWith(trialFetch, SuccessCombiner).blockingGet()
    }

    /**
     * Convert a completable to a single, emitting [Job.Result.SUCCESS] on
     * successful completion and [Job.Result.RESCHEDULE] if it errors out.
     */
    private fun Completable.toResult(): Single<Job.Result> =
        this.toSingle(SuccessCallable).onErrorResumeNext(RescheduleOnError)

    companion object {
        fun cancelScheduledFetch() {
            JobManager.instance().cancelAllForTag("offer_and_trial_fetcher")
        }

        // The window runs from 1 second to 2 days after scheduling, retries back off exponentially
        // from 4 seconds, and the job waits for a connected network and a battery that is not low.
        fun scheduleFetch() {
            cancelScheduledFetch()

            JobRequest.Builder("offer_and_trial_fetcher")
                .setExecutionWindow(
                    TimeUnit.SECONDS.toMillis(1),
                    TimeUnit.DAYS.toMillis(2)
                )
                .setBackoffCriteria(
                    TimeUnit.SECONDS.toMillis(4),
                    JobRequest.BackoffPolicy.EXPONENTIAL
                )
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(true)
                .build()
                .scheduleAsync(object : JobRequest.JobScheduledCallback {
                    override fun onJobScheduled(jobId: Int, tag: String, exception: Exception?) {
                        // A job id of -1 or any exception counts as a scheduling failure and is
                        // reported as non-fatal.
                        if (jobId == -1 || exception != null) {
                            ErrorReporter.reportNonFatal(exception, "Failed to schedule offer and trial fetch job")
                        }
                    }
                })
        }
    }

    /**
     * Only a pair of SUCCESS values gives SUCCESS; any other pair gives RESCHEDULE.
     */
    private object SuccessCombiner : BiFunction<Job.Result, Job.Result, Job.Result> {
        override fun apply(r1: Job.Result, r2: Job.Result) =
            if (r1 == Job.Result.SUCCESS && r2 == Job.Result.SUCCESS) {
                Job.Result.SUCCESS
            } else {
                Job.Result.RESCHEDULE
            }
    }

    private object SuccessCallable : Callable<Job.Result> {
        override fun call() = Job.Result.SUCCESS
    }

    private object RescheduleOnError : Function<Throwable, SingleSource<out Job.Result>> {
        override fun apply(it: Throwable) = Single.just(Job.Result.RESCHEDULE)
    }
}
