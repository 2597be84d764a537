/*
 * Hides the bottom sheet's fetch status once a fetch has succeeded, except for users in a trial.
 */
package org.fenrevio.shruti.premium

import org.fenrevio.common.components.bottomsheet.FetchStatusModel
import org.fenrevio.common.components.cloud.FetchStatusObservable
import org.fenrevio.common.components.cloud.TaskState
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserStatus

class PremiumBottomSheetViewModel(private val user: User, private val fetchVM: FetchStatusObservable) : FetchStatusModel(user, fetchVM) {
    override fun statusName(): String? {
        // Null means no status is shown. SUCCEEDED with a FREE user gives null, while a TRIAL user
        // or any other fetch state defers to the base class.
        return if (fetchVM.status == TaskState.SUCCEEDED && user.status != UserStatus.TRIAL) null else super.statusName()
    }
}
