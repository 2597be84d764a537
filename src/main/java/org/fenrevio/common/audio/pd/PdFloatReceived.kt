/*
 * Immutable value pairing a source string with a float; equality compares both fields.
 */
package org.fenrevio.common.audio.pd

data class PdFloatReceived(val source: String, val value: Float)
