/*
 * Exposes the premium or trial status as data-bound text and spans for a bottom sheet, picking
 * values from the user's status. Between onCreate and onDestroy it listens to the user and to the
 * trial view model. When userStatus, deadlineText or a whole-object change arrives, it reports
 * statusText, statusSpan and trialIntimation as changed, so bound views read the getters again.
 * Activity tracking is delegated to activityObserver, which each lifecycle override calls as well.
 */
package org.fenrevio.common.components.bottomsheet

import android.content.Context
import android.text.SpannableString
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.DefaultActivityLifecycleObserver
import org.fenrevio.common.components.ActivityHolder
import org.fenrevio.common.components.R
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserStatus
import org.fenrevio.common.components.trial.TrialViewModel

open class BottomSheetTrialStatusViewModel(
    private val context: Context,
    private val user: User,
    private val trialStatus: TrialViewModel,
    private val activityObserver: ActivityHolder = DefaultActivityLifecycleObserver()
) : BaseObservable(), ActivityHolder by activityObserver {
    private val premiumChangeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // BR._all arrives when the sender calls notifyChange, so a full refresh is handled
            // too.
            if (propertyId == BR.userStatus || propertyId == BR._all) {
                notifyIntimationChanged()
            }
        }
    }

    protected fun getUser(): User = user

    private val trialChangeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (propertyId == BR.deadlineText || propertyId == BR._all) {
                notifyIntimationChanged()
            }
        }
    }

    /**
     * The method is open so subclasses can report further dependent properties along with these
     * three.
     */
    protected open fun notifyIntimationChanged() {
        notifyPropertyChanged(BR.statusText)
        notifyPropertyChanged(BR.statusSpan)
        notifyPropertyChanged(BR.trialIntimation)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(owner: LifecycleOwner) {
        // The delegate is told first, then the callbacks are registered, and onDestroy undoes this
        // in reverse order.
        activityObserver.onCreate(owner)
        user.addOnPropertyChangedCallback(premiumChangeCallback)
        trialStatus.addOnPropertyChangedCallback(trialChangeCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        user.removeOnPropertyChangedCallback(premiumChangeCallback)
        trialStatus.removeOnPropertyChangedCallback(trialChangeCallback)
        activityObserver.onDestroy()
    }

    protected fun getContext(): Context = context

    open fun getStatusText(): String {
        return with(user.status) {
            when (this) {
                UserStatus.PREMIUM -> context.getString(R.string.premium_on_intimation)
                // A trial shows the trial view model's expiry text directly, without a resource
                // string.
                UserStatus.TRIAL -> trialStatus.expiryText
                UserStatus.FREE -> context.getString(R.string.premium_off_intimation)
            }
        }
    }

    open fun getStatusSpan(): SpannableString {
        return with(user.status) {
            when (this) {
                // Premium and trial share the "on" span, so only FREE gets the "off" span.
                UserStatus.PREMIUM, UserStatus.TRIAL -> onSpan

                UserStatus.FREE -> offSpan
            }
        }
    }

    protected fun getTrialStatus(): TrialViewModel = trialStatus

    fun getTrialText(): String {
        val string = context.getString(R.string.premium_trial_intimation)
        // The resource string is used as a format pattern, and expiryText fills its placeholder.
        return String.format(string, trialStatus.expiryText)
    }

    /**
     * Each span is built once on first read, and the same instance is returned on every later
     * call.
     */
    private val offSpan by lazy {
        SpannableString(
            context.getString(
                R.string.premium_off_status
            )
        )
    }

    private val onSpan by lazy {
        SpannableString(
            context.getString(
                R.string.premium_on_status
            )
        )
    }
}
