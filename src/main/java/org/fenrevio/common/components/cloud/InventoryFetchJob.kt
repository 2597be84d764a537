/*
 * Refreshes the purchase view model's inventory from a background job, and schedules or cancels
 * that job by tag. schedule clears the tag, then queues one request that waits for a connection
 * and reports a failed scheduling through ScheduleFailureListener. When the job runs, onRunJob
 * blocks on refreshInventory and turns a thrown error into RESCHEDULE, so the request's backoff
 * settings decide when it tries again.
 */
package org.fenrevio.common.components.cloud

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel

class InventoryFetchJob<PromoType : Enum<PromoType>, C : BaseOfferConfig<PromoType, C>>(
    private val billingVM: PurchaseViewModel<PromoType, C>
) : Job() {

    override fun onRunJob(params: Job.Params): Job.Result {
        // Blocks the job thread until the refresh returns, and the refresh's own return value is
        // discarded. A normal return maps to SUCCESS, and RESCHEDULE is the fallback handed to onErrorResumeNext.
        return Completable.fromCallable { billingVM.refreshInventory() }
            .toSingleDefault(
                Job.Result.SUCCESS
            )
            .onErrorResumeNext(
                Single.just(Job.Result.RESCHEDULE)
            )
            .blockingGet()
    }

    companion object Scheduler {

        private object ScheduleFailureListener : JobRequest.JobScheduledCallback {
            /**
             * Reports a failed scheduling as a non-fatal error; when only the id is -1, the
             * exception handed on is null.
             */
            override fun onJobScheduled(jobId: Int, tag: String, exception: Exception?) {
                // A job id of -1 means the job could not be scheduled
                if (jobId == -1 || exception != null) {
                    ErrorReporter.reportNonFatal(
                        exception,
                        "Failed to schedule inventory fetch job"
                    )
                }
            }
        }

        fun cancel(jobTag: String) {
            JobManager.instance().cancelAllForTag(jobTag)
        }

        fun schedule(jobTag: String) {
            // Clearing the tag first keeps repeated calls from stacking pending fetches.
            cancel(jobTag)

            JobRequest.Builder(jobTag).apply {
                // The job may start anywhere from 1 s to 2 h after scheduling, and with
                // requirements enforced it runs only while connected.
                setExecutionWindow(TimeUnit.SECONDS.toMillis(1), TimeUnit.HOURS.toMillis(2))
                setBackoffCriteria(TimeUnit.SECONDS.toMillis(4), JobRequest.BackoffPolicy.EXPONENTIAL)
                setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                setRequirementsEnforced(true)
                setUpdateCurrent(true)
                build()
                    .scheduleAsync(
                        ScheduleFailureListener
                    )
            }
        }
    }
}
