/*
 * Observable view of the app's purchase state that turns subscription journal flags and trial
 * eligibility into a single UserStatus. Journal changes to any input of status are re-announced as
 * changes to status, free, premium and trial, so data-bound views refresh.
 */
package org.fenrevio.common.components.ragasiyam

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.localstorage.SubscriptionState

class User(
        private val appInstanceJournal: SubscriptionState,
        private val isTrialEligible: Boolean) : BaseObservable() {

    init {
        // Status-related journal changes are forwarded as changes of this user's properties.
        appInstanceJournal.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                when (propertyId) {
                    BR.oneTimeProductPurchased, BR.anySubscriptionActive, BR.trialExpired,
                    BR.offerFirstRunExpired, BR.hasFirstRunTimestamp, BR.firstRunTimestamp -> {
                        notifyPropertyChanged(BR.userStatus)
                        notifyPropertyChanged(BR.free)
                        notifyPropertyChanged(BR.premium)
                        notifyPropertyChanged(BR.trial)
                    }
                }
            }
        })
    }

    val isFree: Boolean
        get() = status == UserStatus.FREE

    val isPremium: Boolean
        get() = status == UserStatus.PREMIUM

    /**
     * A purchase takes precedence over everything else. For trial-eligible users, an expired trial
     * or first-run offer then means FREE, and a recorded first-run timestamp means TRIAL. Example:
     * eligible, nothing bought, nothing expired and timestamp present gives TRIAL; the same
     * without eligibility gives FREE.
     */
    val status: UserStatus
        get() {
            return if (appInstanceJournal.isOneTimeProductPurchased || appInstanceJournal.isAnySubscriptionActive) {
                UserStatus.PREMIUM
            } else if (isTrialEligible && (appInstanceJournal.isTrialExpired
                            || appInstanceJournal.isOfferFirstRunExpired)) {
                UserStatus.FREE
            } else if (isTrialEligible && appInstanceJournal.hasFirstRunTimestamp()) {
                UserStatus.TRIAL
            } else {
                UserStatus.FREE
            }
        }
}
