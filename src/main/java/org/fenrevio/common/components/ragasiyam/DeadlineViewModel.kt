/*
 * Turns a held deadline into bindable state: whether it is active, which DeadlineType bucket its
 * remaining time falls in, and the localized expiry text for that bucket. Setting deadline, or a
 * resume of the lifecycle this observer is registered on, fires property-change notifications so
 * that bound views re-read their values. expiryText goes through expiryState, which goes through
 * isActive, and each of them reads the clock through currentTime. Every bucket is therefore
 * decided against the time systemTime gives for the stored serverTimeOffset. Subclasses choose the
 * string resource for each bucket in expiryResId.
 */
package org.fenrevio.common.components.ragasiyam

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.localstorage.SubscriptionState

abstract class DeadlineViewModel<D : DeadlineData>(
        protected val context: Context,
        protected val appInstanceJournal: SubscriptionState,
        private val systemTime: SystemClock) :
        BaseObservable(),
        DeadlineHolder<D>,
        LifecycleObserver {

    /**
     * Builds the text for the current bucket. UNKNOWN gives an empty string. Any other bucket
     * means isActive passed, so deadline is non-null at the !! below. The resource id comes from
     * the provider, and the format arguments depend on the bucket.
     */
    private fun formatExpiry(expiryResProvider: (DeadlineType) -> Int): String {
        val expTy = expiryState
        if (expTy == DeadlineType.UNKNOWN) return ""
        val time = currentTime()
        val msgId = expiryResProvider(expTy)
        val expiryDate = deadline!!.expiryDate!!
        return when {
            // This resource takes two arguments: the hours and minutes of
            // DateUtils.durationParts (days, hours, minutes).
            expTy === DeadlineType.IN_HOURS_MIN -> {
                val dateDiff: Triple<Long, Long, Long> =
                        DateUtils.durationParts(expiryDate, time)
                context.resources.getString(msgId, dateDiff.second, dateDiff.third)
            }
            // The minutes-only resource gets just the third part. For example, 25 minutes left
            // gives one argument, the minute count.
            expTy === DeadlineType.IN_MIN -> {
                val dateDiff: Triple<Long, Long, Long> =
                        DateUtils.durationParts(expiryDate, time)
                context.resources.getString(msgId, dateDiff.third)
            }
            // Both same-day and next-day buckets show only the clock time of the expiry, in
            // 12-hour form with an AM/PM marker for the default locale.
            expTy === DeadlineType.TODAY_AT_TIME
                    || expTy === DeadlineType.TOMORROW_AT_TIME ->
                context.resources
                        .getString(
                                msgId,
                                SimpleDateFormat(
                                        "hh:mm a", Locale.getDefault())
                                        .format(expiryDate))
            // For buckets beyond tomorrow that are not weekday buckets, only the day and the short
            // month name are shown.
            expTy === DeadlineType.ON_DATE ->
                context.resources
                        .getString(
                                msgId,
                                SimpleDateFormat("dd MMM", Locale.getDefault())
                                        .format(expiryDate))
            else -> context.resources.getString(msgId)
        }
    }

    /**
     * Notifications fire only when the new value differs by equals. Setting the same deadline
     * again does not rebind views.
     */
    override var deadline: D? = null
        set(value) {
            if (value != field) {
                field = value
                notifyDeadlineFields()
            }
        }

    /**
     * Subclasses may override this to notify more ids. If an override skips super, these three ids
     * are no longer notified on set or resume.
     */
    protected open fun notifyDeadlineFields() {
        this.notifyPropertyChanged(org.fenrevio.common.components.BR.deadlineTitleText)
        this.notifyPropertyChanged(org.fenrevio.common.components.BR.active)
        this.notifyPropertyChanged(org.fenrevio.common.components.BR.deadlineText)
    }

    /**
     * Every time comparison in this class goes through here rather than reading the device clock.
     */
    protected fun currentTime(): Date = systemTime.dateAt(appInstanceJournal.serverTimeOffset)

    /**
     * Runs only once the view model is added as an observer to a lifecycle. Time passes while
     * paused, so buckets such as IN_MIN may have changed and are re-notified.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun activityResumed() {
        notifyDeadlineFields()
    }

    val expiryText: String
        get() = formatExpiry { expiryResId(it) }

    /**
     * Maps each non-UNKNOWN bucket to a string resource whose format arguments match what
     * formatExpiry passes for that bucket.
     */
    protected abstract fun expiryResId(expiry: DeadlineType): Int

    /**
     * True only when a deadline exists, is not dismissed, has a start date before its expiry, and
     * the current time is still before the expiry.
     */
    open val isActive: Boolean
        get() = deadline != null && !deadline!!.isDismissed &&
                deadline!!.startDate != null &&
                deadline!!.startDate!!.before(deadline!!.expiryDate) &&
                currentTime().before(deadline!!.expiryDate)

    /**
     * Buckets the milliseconds left until expiry. Any bucket other than UNKNOWN implies isActive,
     * so the remaining time is positive when measured.
     */
    val expiryState: DeadlineType
        get() = when {
            !isActive -> DeadlineType.UNKNOWN
            else -> {
                val time = currentTime()
                val dateDiff = deadline!!.expiryDate!!.time - time.time
                val expiryCalendar = Calendar.getInstance()
                expiryCalendar.time = deadline!!.expiryDate!!;
                when {
                    // Anything under 60 minutes is IN_MIN. For example, 59 minutes 59 seconds
                    // still lands here.
                    dateDiff < 60_000L * 60 -> DeadlineType.IN_MIN
                    // A one-minute window, from 60 minutes up to but not including 61 minutes, is
                    // IN_AN_HOUR.
                    dateDiff in (60_000L * 60) until (60_000L * 61)
                            -> DeadlineType.IN_AN_HOUR
                    // From 61 minutes up to and including 4 hours inclusive: for example, 90
                    // minutes gives IN_HOURS_MIN, and the text shows 1 hour and 30 minutes.
                    dateDiff in (60_000L * 61)..(60_000L * 240)
                            -> DeadlineType.IN_HOURS_MIN
                    // From 2 to 6 days inclusive, the bucket is named by the weekday of the expiry
                    // in the default time zone. For example, expiry 3 days away on a Friday gives
                    // ON_FRIDAY.
                    dateDiff in (86_400_000L * 2)..(86_400_000L * 6) ->
                        when (expiryCalendar.get(Calendar.DAY_OF_WEEK)) {
                            Calendar.MONDAY -> DeadlineType.ON_MONDAY
                            Calendar.TUESDAY -> DeadlineType.ON_TUESDAY
                            Calendar.WEDNESDAY -> DeadlineType.ON_WEDNESDAY
                            Calendar.THURSDAY -> DeadlineType.ON_THURSDAY
                            Calendar.FRIDAY -> DeadlineType.ON_FRIDAY
                            Calendar.SATURDAY -> DeadlineType.ON_SATURDAY
                            Calendar.SUNDAY -> DeadlineType.ON_SUNDAY
                            else -> {
                                if (dateDiff > 86_400_000L * 6)
                                    DeadlineType.ON_DATE
                                else {
                                    val currentTimeCalendar = Calendar.getInstance()
                                    currentTimeCalendar.time = time
                                    val fromDayOfWeek = currentTimeCalendar.get(Calendar.DAY_OF_WEEK)
                                    val toDayOfWeek = expiryCalendar.get(Calendar.DAY_OF_WEEK)
                                    if ((fromDayOfWeek == Calendar.SATURDAY &&
                                                    toDayOfWeek == Calendar.SUNDAY) ||
                                            (fromDayOfWeek == Calendar.SUNDAY &&
                                                    toDayOfWeek == Calendar.MONDAY) ||
                                            (fromDayOfWeek == Calendar.MONDAY &&
                                                    toDayOfWeek == Calendar.TUESDAY) ||
                                            (fromDayOfWeek == Calendar.TUESDAY &&
                                                    toDayOfWeek == Calendar.WEDNESDAY) ||
                                            (fromDayOfWeek == Calendar.WEDNESDAY &&
                                                    toDayOfWeek == Calendar.THURSDAY) ||
                                            (fromDayOfWeek == Calendar.THURSDAY &&
                                                    toDayOfWeek == Calendar.FRIDAY) ||
                                            (fromDayOfWeek == Calendar.FRIDAY &&
                                                    toDayOfWeek == Calendar.SATURDAY))
                                        DeadlineType.TOMORROW_AT_TIME
                                    else if (fromDayOfWeek == toDayOfWeek)
                                        DeadlineType.TODAY_AT_TIME
                                    else
                                        DeadlineType.ON_DATE
                                }
                            }
                        }

                    else -> {
                        // This branch takes just over 4 hours up to just under 2 days, and
                        // anything over 6 days. The longer case shows a plain date.
                        if (dateDiff > 86_400_000L * 6)
                            DeadlineType.ON_DATE
                        else {
                            val currentTimeCalendar = Calendar.getInstance()
                            currentTimeCalendar.time = time
                            val fromDayOfWeek = currentTimeCalendar.get(Calendar.DAY_OF_WEEK)
                            val toDayOfWeek = expiryCalendar.get(Calendar.DAY_OF_WEEK)
                            // With under 2 days left, the weekdays decide the bucket. For example,
                            // now Monday 20:00 and expiry Tuesday 01:00 gives TOMORROW_AT_TIME.
                            // Monday 10:00 to Monday 15:00 gives TODAY_AT_TIME. Monday 23:00 to
                            // Wednesday 22:00 gives ON_DATE.
                            if ((fromDayOfWeek == Calendar.SATURDAY &&
                                            toDayOfWeek == Calendar.SUNDAY) ||
                                    (fromDayOfWeek == Calendar.SUNDAY &&
                                            toDayOfWeek == Calendar.MONDAY) ||
                                    (fromDayOfWeek == Calendar.MONDAY &&
                                            toDayOfWeek == Calendar.TUESDAY) ||
                                    (fromDayOfWeek == Calendar.TUESDAY &&
                                            toDayOfWeek == Calendar.WEDNESDAY) ||
                                    (fromDayOfWeek == Calendar.WEDNESDAY &&
                                            toDayOfWeek == Calendar.THURSDAY) ||
                                    (fromDayOfWeek == Calendar.THURSDAY &&
                                            toDayOfWeek == Calendar.FRIDAY) ||
                                    (fromDayOfWeek == Calendar.FRIDAY &&
                                            toDayOfWeek == Calendar.SATURDAY))
                                DeadlineType.TOMORROW_AT_TIME
                            else if (fromDayOfWeek == toDayOfWeek)
                                DeadlineType.TODAY_AT_TIME
                            else
                                DeadlineType.ON_DATE
                        }
                    }
                }
            }
        }
}
