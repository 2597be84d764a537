/*
 * Pairs a reminder date with its timing and an optional info string that defaults to empty;
 * JvmOverloads lets Java callers omit it.
 */
package org.fenrevio.common.components.offer

import java.util.Date

data class OfferReminder @JvmOverloads constructor(val reminderDate: Date,
                                                   val offerExpiry: OfferReminderJob.ReminderTiming,
                                                   val offerExpiryInfo: String = "")
