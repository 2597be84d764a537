/*
 * Immutable value holding only a source string; equality compares that string.
 */
package org.fenrevio.common.audio.pd

data class PdBangReceived(val source: String)
