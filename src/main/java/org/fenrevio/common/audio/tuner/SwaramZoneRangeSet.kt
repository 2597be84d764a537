/*
 * Wraps a single cents value in a data class compared by value.
 */
package org.fenrevio.common.audio.tuner

data class SwaramZoneRangeSet(val cents: Float)
