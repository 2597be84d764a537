/*
 * Status keys; FetchStatusModel returns their names as display values.
 */
package org.fenrevio.common.components.bottomsheet

enum class StatusMessage {
    FETCHING_IN_PROGRESS, CONNECT_TO_INTERNET, TRIAL_STATUS
}
