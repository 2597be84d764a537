/*
 * Carries a list received from Pd: its source name and raw arguments.
 */
package org.fenrevio.common.audio.pd

data class PdListReceived(
    val source: String,
    val args: Array<Any?>,
)
