/*
 * Derives a TaskState from the subscription state and tells bound views to re-read status whenever
 * premiumActive or fullyUnlocked changes.
 */
package org.fenrevio.common.components.cloud

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.localstorage.SubscriptionState

/**
 * Exposes whether a fetch has succeeded or not.
 */
class FetchStatusObservable(private val appInstanceJournal: SubscriptionState) : BaseObservable() {

    private val isInProgress get() = !appInstanceJournal.premiumActive

    private val isReady get() = appInstanceJournal.isFullyUnlocked

    /**
     * Fully unlocked wins with SUCCEEDED; otherwise premium not yet active gives IN_PROGRESS, and
     * active but not unlocked gives FAILED.
     */
    val status: TaskState
        get() = if (isReady) TaskState.SUCCEEDED else (if (isInProgress) TaskState.IN_PROGRESS else TaskState.FAILED)

    private val journalCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (propertyId == BR.premiumActive || propertyId == BR.fullyUnlocked) {
                notifyPropertyChanged(BR.status)
            }
        }
    }

    /**
     * Can register journalCallback because that property is declared, and so initialized, above
     * this block.
     */
    init {
        appInstanceJournal.addOnPropertyChangedCallback(journalCallback)
    }
}
