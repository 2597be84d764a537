/*
 * A stateless singleton marker paired with TunerPlaybackStarted.
 */
package org.fenrevio.common.audio.tuner

object TunerPlaybackStopped
