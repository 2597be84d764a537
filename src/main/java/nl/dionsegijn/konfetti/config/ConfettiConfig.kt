/*
 * Bundles fade, lifetime, rotate, accelerate and delay options; fade and lifetime are mutable.
 */
package nl.dionsegijn.konfetti.config

internal data class ConfettiConfig(
    var fadeOut: Boolean = false,
    var timeToLive: Long = 2000,
    val rotate: Boolean = true,
    val accelerate: Boolean = true,
    val delay: Long = 0
)
