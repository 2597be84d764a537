/*
 * Immutable value pairing a source string with a symbol string; it is equal only when both match.
 */
package org.fenrevio.common.audio.pd

data class PdSymbolReceived(val source: String, val symbol: String)
