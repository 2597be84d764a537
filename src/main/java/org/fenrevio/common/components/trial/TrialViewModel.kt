/*
 * Maps each DeadlineType to the string resource that DeadlineViewModel uses to phrase when a trial
 * ends.
 */
package org.fenrevio.common.components.trial

import android.content.Context
import org.fenrevio.common.components.StringRes
import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.ragasiyam.DeadlineViewModel
import org.fenrevio.common.components.ragasiyam.DeadlineType
import org.fenrevio.common.components.ragasiyam.DeadlineType.*

class TrialViewModel(
        context: Context,
        appInstanceJournal: SubscriptionState,
        systemTime: SystemClock
) : DeadlineViewModel<Trial>(context, appInstanceJournal, systemTime) {

    // The seven weekday types map to plain day names. Relative and clock-time types map to format
    // strings that take values. Any type not listed yields 0 instead of a string resource.
    override fun expiryResId(expiry: DeadlineType) =
            when (expiry) {
                ON_SUNDAY -> StringRes.sunday
                ON_MONDAY -> StringRes.monday
                ON_TUESDAY -> StringRes.tuesday
                ON_WEDNESDAY -> StringRes.wednesday
                ON_THURSDAY -> StringRes.thursday
                ON_FRIDAY -> StringRes.friday
                ON_SATURDAY -> StringRes.saturday
                IN_AN_HOUR -> StringRes.in_an_hour
                ON_DATE -> StringRes.date_format
                TODAY_AT_TIME -> StringRes.today_at_time_format
                TOMORROW_AT_TIME-> StringRes.tomorrow_at_time_format
                IN_HOURS_MIN -> StringRes.in_hh_mm_format
                IN_MIN -> StringRes.in_mm_format
                else -> 0
            }
}
