package org.fenrevio.common.audio.pd

/**
 * How will audio generation be handled
 */
enum class AudioBehavior
{
    // PdConfig passes false to usePoolStream for this value, so the pool stream stays off.
    STATIC,

    /**
     * Enables the native pool stream
     */
    DYNAMIC
}
