package org.fenrevio.common.components.cloud

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import g.a.a_2
import g.a.p
import g.a.t
import g.a.w.b_2
import g.a.w.f_2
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
     * Both fetches are built when the job is constructed, not when onRunJob runs.
     */
    private val offerFetch = offerManager.fetch().toResult()
    /**
     * Without a trial manager the trial half counts as SUCCESS, so only the offer fetch decides
     * the result.
     */
    private val trialFetch = trialManager?.fetch()?.toResult() ?: p.n(Job.Result.SUCCESS)

    override fun onRunJob(params: Job.Params): Job.Result {
        // The result is RESCHEDULE if either fetch errored.
        return offerFetch.C(trialFetch, SuccessCombiner).c()
    }

    /**
     * Convert a completable to a single, emitting [Job.Result.SUCCESS] on
     * successful completion and [Job.Result.RESCHEDULE] if it errors out.
     */
    private fun a_2.toResult(): p<Job.Result> =
        this.p(SuccessCallable).r(RescheduleOnError)

    companion object {
        // Schedule and cancel must use the same tag string.
        fun cancelScheduledFetch() {
            JobManager.instance().e("offer_and_trial_fetcher")
        }

        fun scheduleFetch() {
            // Cancelling first keeps at most one pending request for this tag.
            cancelScheduledFetch()

            // The window values are 1 second and 2 days in milliseconds. Exponential backoff
            // doubles from 4 seconds: 4, 8, 16 seconds and so on.
            JobRequest.Builder("offer_and_trial_fetcher")
                .y(
                    TimeUnit.SECONDS.toMillis(1),
                    TimeUnit.DAYS.toMillis(2)
                )
                .setBackoffCriteria(
                    TimeUnit.SECONDS.toMillis(4),
                    JobRequest.BackoffPolicy.EXPONENTIAL
                )
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .C(true)
                .B(true)
                .D(true)
                .build()
                .scheduleAsync(object : JobRequest.JobScheduledCallback {
                    override fun onJobScheduled(jobId: Int, tag: String, exception: Exception?) {
                        // Either a -1 id or an exception counts as failure; the exception may be
                        // null when only the id shows it.
                        if (jobId == -1 || exception != null) {
                            ErrorReporter.reportNonFatal(exception, "Failed to schedule offer and trial fetch job")
                        }
                    }
                })
        }
    }

    private object SuccessCombiner : b_2<Job.Result, Job.Result, Job.Result> {
        override fun a(r1: Job.Result, r2: Job.Result) =
            if (r1 == Job.Result.SUCCESS && r2 == Job.Result.SUCCESS) {
                Job.Result.SUCCESS
            } else {
                Job.Result.RESCHEDULE
            }
    }

    private object SuccessCallable : Callable<Job.Result> {
        override fun call() = Job.Result.SUCCESS
    }

    private object RescheduleOnError : f_2<Throwable, t<out Job.Result>> {
        /**
         * Errors become RESCHEDULE instead of failing the job.
         */
        override fun a(it: Throwable) = p.n(Job.Result.RESCHEDULE)
    }
}
