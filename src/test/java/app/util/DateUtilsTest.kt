/*
 * Robolectric tests of DateUtils: splitting a span into whole days, hours and minutes, and
 * comparing dates by day alone.
 */
package app.util

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The countdowns of the trial and the offer rest on these. */
@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {

    @Test
    fun durationPartsSplitsEitherOrderIntoDaysHoursMinutes() {
        val start = Date(1_700_000_000_000)
        // 1565 min 59 s is 1440 + 120 + 5 minutes plus 59 s, and the seconds are dropped rather
        // than rounded, giving 1 day, 2 h, 5 min.
        val end = Date(start.time + (1565 * 60 + 59) * 1000L)
        assertEquals(Triple(1L, 2L, 5L), DateUtils.durationParts(start, end))
        assertEquals(Triple(1L, 2L, 5L), DateUtils.durationParts(end, start))
    }

    @Test
    fun sameDayStartIgnoresTheTimeOfDay() {
        val morning = DateUtils.withTime(Date(), 6, 0, 0)
        val evening = DateUtils.withTime(morning, 22, 30, 0)
        assertTrue(DateUtils.isSameDayStart(morning, evening))
        assertEquals(false, DateUtils.isSameDayStart(morning, DateUtils.nextDay(morning)))
    }
}
