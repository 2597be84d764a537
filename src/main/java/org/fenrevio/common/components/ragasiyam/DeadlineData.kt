/*
 * Read-only view of a deadline: whether it was dismissed, plus its optional start and expiry
 * dates.
 */
package org.fenrevio.common.components.ragasiyam

import java.util.Date

interface DeadlineData {
    val isDismissed : Boolean
    val startDate : Date?
    val expiryDate : Date?
}
