/*
 * Date helpers built on java.util Date, Calendar and SimpleDateFormat, using the device default
 * time zone. startOfDay and withTime feed isSameDayStart, and durationParts splits an
 * absoluteDifference into days, hours and minutes.
 */
package app.util

import android.annotation.SuppressLint
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The shared formats capture the default locale once, when the object is first loaded, so a later
 * locale change does not reach them.
 */
@SuppressLint("ConstantLocale")
object DateUtils {

    @JvmField
    val amPmFormat: SimpleDateFormat = SimpleDateFormat("a", Locale.getDefault())
    @JvmField
    val hourFormat: SimpleDateFormat = SimpleDateFormat("H", Locale.getDefault())
    @JvmField
    val dayOfWeekFormat: SimpleDateFormat = SimpleDateFormat("E", Locale.getDefault())
    @JvmField
    val dayOfMonthFormat: SimpleDateFormat = SimpleDateFormat("d", Locale.getDefault())
    @JvmField
    val minuteFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    @JvmField
    val dayMonthFormat: SimpleDateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())

    @JvmStatic
    fun isSameDay(date1: Date, date2: Date): Boolean = absoluteDifference(date1, date2) == 0L
    /**
     * Both dates are moved to the same time of day before comparing, so this is true for any two
     * times on one calendar day.
     */
    @JvmStatic
    fun isSameDayStart(date1: Date, date2: Date): Boolean = isSameDay(startOfDay(date1), startOfDay(date2))

    @JvmStatic
    fun withTime(date: Date, hour: Int, minute: Int, second: Int): Date {
        val givenCal = Calendar.getInstance().apply { time = date }
        // Calendar.set leaves MILLISECOND as getInstance read it from the clock, which is why the
        // result is truncated to whole seconds below.
        val calendar = Calendar.getInstance().apply {
            set(givenCal[Calendar.YEAR], givenCal[Calendar.MONTH], givenCal[Calendar.DATE], hour, minute, second)
        }

        // drop the milliseconds
        return Date(calendar.time.time / 1000 * 1000)
    }

    @JvmStatic
    fun durationParts(date1: Date, date2: Date): Triple<Long, Long, Long> {
        // Leftover seconds are dropped. Example: two dates 1,530 minutes apart give 25 hours, so
        // the result is (1 day, 1 hour, 30 minutes).
        val minutes = TimeUnit.MILLISECONDS.toMinutes(absoluteDifference(date1, date2))

        val hours = minutes / 60
        val minuteOfHour = minutes % 60

        val days = hours / 24
        val hourOfDay = hours % 24

        return Triple(days, hourOfDay, minuteOfHour)
    }

    @JvmStatic
    fun absoluteDifference(date1: Date, date2: Date): Long {
        return Math.abs(date1.time - date2.time)
    }

    /**
     * Format a long time stamp
     *
     * @param timestamp in milli seconds
     * @return String
     */
    @JvmStatic
    fun formatLongTimestamp(timestamp: Long?): String {
        // A null timestamp throws NullPointerException here; the pattern uses the default locale
        // and time zone.
        val date = Date(Timestamp(timestamp!!).time)
        return SimpleDateFormat("E yyyy.MM.dd 'at' hh:mm:ss a zzz").format(date)
    }

    @JvmStatic
    fun startOfDay(date: Date): Date {
        // The day starts at 00:00:01, not at midnight.
        return withTime(date, 0, 0, 1)
    }

    @JvmStatic
    fun nextDay(date: Date): Date {
        // Adds a fixed 24 hours of milliseconds, so across a daylight-saving change the wall-clock
        // time shifts.
        return Date(date.time + TimeUnit.DAYS.toMillis(1))
    }

    @JvmStatic
    fun previousDay(date: Date): Date {
        return Date(date.time - TimeUnit.DAYS.toMillis(1))
    }

    @JvmStatic
    fun formatEpochMillis(timestamp: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(timestamp)
    }

    @JvmStatic
    fun formatDateTime(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date)
    }
}
