/*
 * Supplies the bottom sheet's title, status line and status span for the current user, choosing
 * the text by FREE, TRIAL or PREMIUM status. Free users see the active offer's expiry text from
 * the in-app inventory when one exists. Each getter reads the user's status with !!, so a null
 * status throws instead of falling back.
 */
package org.fenrevio.shruti.premium

import android.content.Context
import android.text.SpannableString
import app.util.ResourceUtils
import org.fenrevio.common.components.billing.InAppInventory
import org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserStatus
import org.fenrevio.common.components.trial.TrialViewModel
import org.fenrevio.shruti.BR
import org.fenrevio.shruti.R

class TrialStatusViewModel(context: Context,
                           user: User,
                           trialStatus: TrialViewModel,
                           private val inappProductInventory: InAppInventory
) : BottomSheetTrialStatusViewModel(context, user, trialStatus) {

    /**
     * Adds a change notice for statusSpan so bound views redraw it whenever the base class signals
     * a change.
     */
    override fun notifyIntimationChanged() {
        super.notifyIntimationChanged()
        // data-binding field id of the status span
        notifyPropertyChanged(BR.statusSpan)
    }

    /**
     * Free and trial titles get an inline lock or open-lock icon, built with the same color and
     * size arguments. Premium gets plain text. activity must be non-null for the free and trial
     * cases.
     */
    fun buildStyledTitle(): SpannableString {
        return when (getUser().status!!) {
            UserStatus.FREE    -> ResourceUtils.createImagePlaceholderText(activity!!, R.string.chala_swarams_title_free,
                R.string.lock_icon_placeholder, R.drawable.ic_lock_solid,
                R.color.chala_swarams_title_color, 0.8f, 0)

            UserStatus.PREMIUM -> SpannableString(getContext().getString(R.string.chala_swarams_title_premium))

            UserStatus.TRIAL   -> ResourceUtils.createImagePlaceholderText(activity!!, R.string.chala_swarams_title_trial,
                R.string.unlock_icon_placeholder, R.drawable.ic_lock_open_solid,
                R.color.chala_swarams_title_color, 0.8f, 0)
        }
    }

    override fun getStatusText(): String {
        return when (getUser().status!!) {
            // The trial subtitle's format placeholder is filled with the trial's expiry text.
            UserStatus.TRIAL   -> String.format(getContext().getString(R.string.bottom_sheet_subtitle_trial), getTrialStatus().expiryText)
            UserStatus.PREMIUM -> getContext().getString(R.string.premium_on_intimation)
            UserStatus.FREE    -> {
                val ps = inappProductInventory.currentPresenter()
                // A missing or inactive offer presenter falls back to the premium-off message.
                if (ps != null && ps.isActive) ps.expiryText else getContext().getString(R.string.premium_off_intimation)
            }
        }
    }

    override fun getStatusSpan(): SpannableString {
        val title = when (getUser().status!!) {
            UserStatus.TRIAL   -> R.string.bottom_sheet_title_trial
            UserStatus.PREMIUM -> R.string.bottom_sheet_title_premium
            UserStatus.FREE    -> R.string.bottom_sheet_title_free
        }
        return SpannableString(getContext().getString(title))
    }
}
