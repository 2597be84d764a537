/*
 * Holds purchase, trial and offer state for data-binding views, keeping some flags in a
 * PreferenceStore and others only in memory. Stored properties read the store on each access, with
 * a default for an absent key, and notify only when the value changed. In-memory flags start fresh
 * with each instance, and their setters also notify fullyUnlocked, because isFullyUnlocked and
 * premiumActive combine them with stored keys. notifyOfferExpired and notifyTrialExpired write
 * nothing and only fire notifications.
 */
package org.fenrevio.common.components.localstorage

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.device.SystemClock
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SubscriptionState(
    private val context: Context,
    private val sharedPref: PreferenceStore,
    private val requireTrial: Boolean
) : BaseObservable() {

    companion object {
        private const val KEY_FIRST_RUN = "firstrun_timestamp"
        private const val KEY_SERVER_TIME_OFFSET = "server_time_offset"
        private const val KEY_ANY_SUBSCRIPTION_ACTIVE = "any_subscription_active"
        private const val KEY_ONE_TIME_PRODUCT = "onetime_product_purchased"
        private const val KEY_TRIAL_EXPIRED = "trial_expired"
        private const val KEY_OFFER_FIRST_RUN_EXPIRED = "offer_firstrun_expired"
        private const val KEY_OFFER_REMINDERS_ENABLED = "offer_reminders_enabled"

        // Sentinel returned while no server time offset has been stored
        private const val DEFAULT_SERVER_TIME_OFFSET = -3723004L
    }

    /**
     * These check key presence, so they are true once a key is stored with any value, even false,
     * unlike the boolean getters below.
     */
    fun hasFirstRunTimestamp() = sharedPref.contains(KEY_FIRST_RUN)
    fun hasOfferFirstRunExpired() = sharedPref.contains(KEY_OFFER_FIRST_RUN_EXPIRED)
    fun hasOneTimeProductPurchased() = sharedPref.contains(KEY_ONE_TIME_PRODUCT)
    fun hasServerTimeOffset() = sharedPref.contains(KEY_SERVER_TIME_OFFSET)
    fun hasTrialExpired() = sharedPref.contains(KEY_TRIAL_EXPIRED)

    /**
     * If the one-time flag reads true, the result is whether that key exists. Otherwise every
     * listed condition must hold, and they test key presence rather than stored values. For
     * example, with requireTrial false, the first-run and offer keys stored, offerFirstRunActive
     * true and the one-time key stored as false, the result is true.
     */
    @get:Bindable
    val isFullyUnlocked: Boolean
        get() =
            if (isOneTimeProductPurchased) {
                hasOneTimeProductPurchased()
            } else {
                hasFirstRunTimestamp() && hasOfferFirstRunExpired() && offerFirstRunActive && hasOneTimeProductPurchased() &&
                        if (requireTrial) {
                            hasTrialExpired()
                        } else {
                            true
                        }
            }

    @get:Bindable
    var isAnySubscriptionActive: Boolean
        get() = sharedPref.getBoolean(KEY_ANY_SUBSCRIPTION_ACTIVE, false)
        set(value) {
            // Read before writing, since afterwards the getter would return the new value; the
            // write itself happens even when nothing changed.
            val hasChanged = value != isAnySubscriptionActive
            sharedPref.putBoolean(KEY_ANY_SUBSCRIPTION_ACTIVE, value)
            if (hasChanged) {
                notifyPropertyChanged(BR.anySubscriptionActive)
            }
        }
    // Mutable Fields
    @get:Bindable
    var firstRunTimestamp: Long
        get() = sharedPref.getLong(KEY_FIRST_RUN, 0)
        set(value) {
            // Equal values skip the write, so setting 0 while no key is stored leaves the key
            // absent and hasFirstRunTimestamp false.
            if (value != firstRunTimestamp) {
                sharedPref.putLong(KEY_FIRST_RUN, value)
                notifyPropertyChanged(BR.firstRunTimestamp)
            }
        }

    @get:Bindable
    var isOfferFirstRunExpired: Boolean
        get() = sharedPref.getBoolean(KEY_OFFER_FIRST_RUN_EXPIRED, false)
        set(value) {
            val hasChanged = value != isOfferFirstRunExpired
            sharedPref.putBoolean(KEY_OFFER_FIRST_RUN_EXPIRED, value)
            if (hasChanged) {
                notifyPropertyChanged(BR.offerFirstRunExpired)
            }
        }

    @get:Bindable
    var isOneTimeProductPurchased: Boolean
        get() = sharedPref.getBoolean(KEY_ONE_TIME_PRODUCT, false)
        set(value) {
            val hasChanged = value != isOneTimeProductPurchased
            sharedPref.putBoolean(KEY_ONE_TIME_PRODUCT, value)
            if (hasChanged) {
                notifyPropertyChanged(BR.oneTimeProductPurchased)
            }
        }

    /**
     * The backing field holds the raw value. The getter returns it as is when the one-time flag is
     * set, and otherwise also requires oneTimeActive and, with requireTrial, trialValid. The
     * setter compares against the raw field, not the getter.
     */
    @get:Bindable
    var premiumActive: Boolean = false
        get() = if (isOneTimeProductPurchased) {
            field
        } else {
            field && this.oneTimeActive && (if (requireTrial) trialValid else true)
        }
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.premiumActive)
                notifyPropertyChanged(BR.fullyUnlocked)
            }
        }

    @get:Bindable
    var serverTimeOffset: Long
        get() = sharedPref.getLong(KEY_SERVER_TIME_OFFSET, DEFAULT_SERVER_TIME_OFFSET)
        set(value) {
            if (value != serverTimeOffset) {
                sharedPref.putLong(KEY_SERVER_TIME_OFFSET, value)
                notifyPropertyChanged(BR.serverTimeOffset)
            }
        }

    /**
     * The checks run in order: the offset is stored and not the sentinel, its magnitude is under
     * one hour, and it passes the device check. For example, 120000 ms passes the hour bound, but
     * 3600000 fails it because the bound is strict. With no stored key the result is false and the
     * device check is never called.
     */
    val isServerTimeValid: Boolean
        get() = if (hasServerTimeOffset()) {
            // Allow offset from [-1,1]h, then depend on the device check
            serverTimeOffset != DEFAULT_SERVER_TIME_OFFSET
                    && (abs(serverTimeOffset) < TimeUnit.HOURS.toMillis(1))
                    && SystemClock.isAfterInstallAndUpdate(context, serverTimeOffset)
        } else false

    @get:Bindable
    var isTrialExpired: Boolean
        get() = sharedPref.getBoolean(KEY_TRIAL_EXPIRED, false)
        set(value) {
            val hasChanged = value != isTrialExpired
            sharedPref.putBoolean(KEY_TRIAL_EXPIRED, value)
            if (hasChanged) {
                notifyPropertyChanged(BR.trialExpired)
            }
        }

    /**
     * Writes nothing; bound views simply re-read isOfferFirstRunExpired from the store.
     */
    fun notifyOfferExpired() {
        notifyPropertyChanged(BR.offerFirstRunExpired)
    }

    /**
     * Held only in memory and starts false on each new instance.
     */
    @get:Bindable
    var offerFirstRunActive: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.offerFirstRunActive)
                notifyPropertyChanged(BR.fullyUnlocked)
            }
        }

    @get:Bindable
    var oneTimeActive: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.oneTimeActive)
                notifyPropertyChanged(BR.fullyUnlocked)
            }
        }

    /**
     * Starts from whether a first-run key exists, and trialValid below starts from whether a
     * trial-expired key exists, both read once at construction.
     */
    @get:Bindable
    var trialActive: Boolean = hasFirstRunTimestamp()
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.trialActive)
                notifyPropertyChanged(BR.fullyUnlocked)
            }
        }
    @get:Bindable
    var trialValid: Boolean = hasTrialExpired()
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.trialValid)
                notifyPropertyChanged(BR.fullyUnlocked)
            }
        }

    /**
     * The oneTimeActive setter notifies only on a change, while the three notifications after it
     * fire every time.
     */
    fun activateDefaults() {
            this.oneTimeActive = true
        notifyPropertyChanged(BR.offerFirstRunActive)
        notifyPropertyChanged(BR.oneTimeProductPurchased)
        notifyPropertyChanged(BR.anySubscriptionActive)
    }

    fun notifyTrialExpired() {
        notifyPropertyChanged(BR.trialExpired)
    }

    /**
     * A stored choice; reminders are on while none is stored.
     */
    fun areOfferRemindersEnabled() = sharedPref.getBoolean(KEY_OFFER_REMINDERS_ENABLED, true)
}
