package org.fenrevio.common.audio

/**
 * One input channel and no output.
 */
object MonoInputChannels : ChannelConfig(1, 0)
