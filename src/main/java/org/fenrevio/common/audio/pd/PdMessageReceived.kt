/*
 * Carries a message received from Pd: its source, symbol and raw arguments.
 */
package org.fenrevio.common.audio.pd

data class PdMessageReceived(
    val source: String,
    val symbol: String,
    val args: Array<Any?>,
)
