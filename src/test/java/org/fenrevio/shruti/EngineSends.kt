package org.fenrevio.shruti

import org.puredata.core.PdBase
import org.puredata.core.PdReceiver

/**
 * What the program sends to the engine stand-in, from [start] on, as "receiver=value" lines (a bang
 * as "receiver!", a float as its Int when whole, a message as "receiver=selector args").
 */
class EngineSends : PdReceiver {
    val sent = mutableListOf<String>()

    fun start(): EngineSends = apply { PdBase.Monitor.receiver = this }

    fun stop() {
        if (PdBase.Monitor.receiver === this) PdBase.Monitor.receiver = null
    }

    /** The values sent to [receiver], in order. */
    fun to(receiver: String): List<String> =
        sent.filter { it.startsWith("$receiver=") }.map { it.substringAfter('=') }

    private fun show(x: Any?): String =
        if (x is Float && x == Math.floor(x.toDouble()).toFloat()) x.toInt().toString() else x.toString()

    override fun receiveBang(source: String) {
        sent += "$source!"
    }

    override fun receiveFloat(source: String, x: Float) {
        sent += "$source=${show(x)}"
    }

    override fun receiveSymbol(source: String, symbol: String) {
        sent += "$source=$symbol"
    }

    override fun receiveList(source: String, vararg args: Any?) {
        sent += "$source=${args.joinToString(" ") { show(it) }}"
    }

    override fun receiveMessage(source: String, symbol: String, vararg args: Any?) {
        sent += "$source=" + (listOf(symbol) + args.map { show(it) }).joinToString(" ")
    }
}
