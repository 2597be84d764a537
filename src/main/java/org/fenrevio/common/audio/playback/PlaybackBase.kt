/*
 * Open base class built on AnalyticsTracker with a null argument. Subclasses can override its
 * playbackStarted hook, whose Bundle argument defaults to an empty one.
 */
package org.fenrevio.common.audio.playback

import android.os.Bundle
import org.fenrevio.common.components.AnalyticsTracker

open class PlaybackBase protected constructor() : AnalyticsTracker(null) {
    open fun playbackStarted(bundle: Bundle = Bundle()) {
        throw NullPointerException()
    }
}
