/*
 * Decides from the subscription state whether to sync the one-time product's offer or schedule
 * background fetch jobs for offers, trials and inventory, and loads a trial deadline on resume and
 * after purchases. As a lifecycle observer, ON_CREATE registers the job creator and a property
 * callback on the subscription state, and ON_DESTROY undoes both and cancels the inventory job, so
 * refreshes through the callback only run between those two events. Trial work happens only when
 * the secondary constructor was used.
 */
package org.fenrevio.common.components.cloud

import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobManager
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel
import org.fenrevio.common.components.trial.TrialManager
import org.fenrevio.common.components.trial.TrialViewModel

/**
 * Manages when to fetch inventory and offer data, triggered by the activity
 * lifecycle and completion of new purchases.  It also assigns offers to the
 * purchase view model.
 */
class FetchManager<PromoType : Enum<PromoType>, C : BaseOfferConfig<PromoType, C>>(
    private val appInstanceJournal: SubscriptionState,
    private val billingVM: PurchaseViewModel<PromoType, C>,
    private val offerManager: OfferManager<PromoType, C>,
    private val activityJobCreator: JobCreator,
    private val inventoryJobTag: String
) : LifecycleObserver {

    /**
     * The primary constructor leaves both trial fields null and this body fills them afterwards;
     * with the primary constructor alone every trial call below is skipped.
     */
    constructor(
        appInstanceJournal: SubscriptionState,
        billingVM: PurchaseViewModel<PromoType, C>,
        offerManager: OfferManager<PromoType, C>,
        activityJobCreator: JobCreator,
        inventoryJobTag: String,
        trialManager: TrialManager<PromoType, C>,
        trialVM: TrialViewModel
    ) : this(appInstanceJournal, billingVM, offerManager, activityJobCreator, inventoryJobTag) {
        this.trialManager = trialManager
        this.trialVM = trialVM
    }

    /**
     * Any change to premiumActive or fullyUnlocked re-runs refreshInventory; all other property
     * ids are ignored.
     */
    private val journalCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (propertyId == BR.premiumActive || propertyId == BR.fullyUnlocked) {
                refreshInventory()
            }
        }
    }

    private var trialManager: TrialManager<PromoType, C>? = null
    private var trialVM: TrialViewModel? = null

    /**
     * Does nothing until premium is active. Fully unlocked goes straight to syncing the offer;
     * otherwise it schedules the offer and trial job, and also the inventory job unless the
     * first-run offer is active.
     */
    fun refreshInventory() {
        if (!appInstanceJournal.premiumActive) {
            return
        }

        if (appInstanceJournal.isFullyUnlocked) {
            syncOfferAndTrial()
        } else {
            OfferTrialFetchJob.scheduleFetch()

            timber.log.Timber.d("billingVM has real inventory? ${appInstanceJournal.offerFirstRunActive}")
            if (!appInstanceJournal.offerFirstRunActive) {
                InventoryFetchJob.Scheduler.schedule(inventoryJobTag)
            }
        }
    }

    private fun syncOfferAndTrial() {
        syncOffer()
        detachTrial()
    }

    /**
     * Skipped when there is no one-time product or it is already purchased.
     */
    private fun syncOffer() {
        billingVM.onetimeProduct?.let { product ->
            if (!appInstanceJournal.isOneTimeProductPurchased) {
                offerManager.fetchDeadline(product)
                // Relies on fetchDeadline having set an offer on the product; a null offer throws
                // here.
                if (product.deadline!!.isDismissed) {
                    // Force the view to show dismissal
                    product.notifyPropertyChanged(BR.offer)
                }
            }
        }
    }

    /**
     * The trialVM!! argument is only evaluated when trialManager is non-null, and the secondary
     * constructor sets both together.
     */
    private fun attachTrial() {
        trialManager?.fetchDeadline(trialVM!!)
    }

    /**
     * fetchDeadline fills the view model once and keeps no hold on it, so there is nothing to let go
     * here.
     */
    private fun detachTrial() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun activityCreated() {
        JobManager.instance().addJobCreator(activityJobCreator)
        appInstanceJournal.addOnPropertyChangedCallback(journalCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun activityResumed() {
        attachTrial()
    }

    /**
     * Refreshes inventory in the billing view model, then reloads the trial deadline the same way
     * as on resume.
     */
    fun refreshAfterPurchase() {
        billingVM.refreshInventory()
        attachTrial()
    }

    /**
     * Reverses activityCreated, so the callback stops triggering refreshes once the activity is
     * gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun beforeActivityDestroy() {
        InventoryFetchJob.Scheduler.cancel(inventoryJobTag)
        JobManager.instance().removeJobCreator(activityJobCreator)
        appInstanceJournal.removeOnPropertyChangedCallback(journalCallback)
    }
}
