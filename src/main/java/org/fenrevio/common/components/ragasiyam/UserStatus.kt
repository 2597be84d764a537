/*
 * Lists the three states User.status derives from purchase and trial flags.
 */
package org.fenrevio.common.components.ragasiyam

enum class UserStatus {
    FREE,
    TRIAL,
    PREMIUM
}
