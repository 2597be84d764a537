/*
 * Bindable model that turns the fetch task state and the user's status into one status name for
 * display. It listens to both sources and re-announces statusName whenever the user status or the
 * fetch status changes, so bindings reread it.
 */
package org.fenrevio.common.components.bottomsheet

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.cloud.FetchStatusObservable
import org.fenrevio.common.components.cloud.TaskState
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserStatus

open class FetchStatusModel(private val user: User, private val fetchVM: FetchStatusObservable) : BaseObservable() {
    init {
        user.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (propertyId == BR.userStatus) {
                    notifyPropertyChanged(BR.statusName)
                }
            }
        })
        fetchVM.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                if (i == BR.status) {
                    notifyPropertyChanged(BR.statusName)
                }
            }
        })
    }
    //subclass can override status name to override display value
    open fun statusName(): String? {
        // Example: SUCCEEDED with a PREMIUM user falls through to null, as does any state not
        // listed here; a non-premium user after success gets TRIAL_STATUS.
        val status = fetchVM.status
        return if (status == TaskState.IN_PROGRESS) {
            StatusMessage.FETCHING_IN_PROGRESS.name
        } else if (status == TaskState.FAILED) {
            StatusMessage.CONNECT_TO_INTERNET.name
        } else if (status == TaskState.SUCCEEDED && user.status != UserStatus.PREMIUM) {
            StatusMessage.TRIAL_STATUS.name
        } else {
            null
        }
    }
}
