/*
 * Permission states that ListenPage maps to labels, actions and request rules.
 */
package org.fenrevio.shruti.permission

enum class PermissionState {
    GRANTED,
    NOT_GRANTED_NOT_ASKED,
    DENIED_CAN_ASK,
    DENIED_NEVER_ASK
}
