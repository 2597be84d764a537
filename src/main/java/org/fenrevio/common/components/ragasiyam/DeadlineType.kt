/*
 * Enumerates deadline kinds: weekday, relative hour or minute, calendar date and clock-time
 * variants, plus UNKNOWN.
 */
package org.fenrevio.common.components.ragasiyam

enum class DeadlineType {
    UNKNOWN,
    ON_SUNDAY,
    ON_MONDAY,
    ON_TUESDAY,
    ON_WEDNESDAY,
    ON_THURSDAY,
    ON_FRIDAY,
    ON_SATURDAY,
    IN_AN_HOUR,
    ON_DATE,
    TODAY_AT_TIME,
    TOMORROW_AT_TIME,
    IN_HOURS_MIN,
    IN_MIN,
}
