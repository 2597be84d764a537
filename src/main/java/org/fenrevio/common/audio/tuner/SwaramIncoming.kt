package org.fenrevio.common.audio.tuner

import org.fenrevio.common.audio.swaram.SwaraSthanam

/**
 * Pairs a swara position with its deviation in cents from that swara's standard frequency.
 */
data class SwaramIncoming(
    val swaram: SwaraSthanam,
    /**
     * Different from octave offset. Count of cents away from standard swara freq.
     */
    val centsOffset: Float
)
