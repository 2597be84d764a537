package org.fenrevio.common.audio

open class ChannelConfig constructor(val inputChannels: Int, val outputChannels: Int) {
    /**
     * This text appears in the configureChannels log line.
     */
    override fun toString(): String {
        return "inputChannels=$inputChannels, outputChannels=$outputChannels"
    }
}
