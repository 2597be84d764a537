package nl.dionsegijn.konfetti.f

import java.util.Random

internal class a_2(private val random: Random) {
    // x range: a..b, y range: c..d; a missing upper bound means a fixed value
    private var a: Float = 0F
    private var b: Float? = null
    private var c: Float = 0F
    private var d: Float? = null

    fun a(min: Float, max: Float?) {
        a = min
        b = max
    }

    fun b(min: Float, max: Float?) {
        c = min
        d = max
    }

    /**
     * Uniform in [a, b) when b is set. With a=10 and b=30 the result is 10 + r*20, where r is in
     * [0, 1).
     */
    fun c(): Float = with(b) {
        this ?: return a
        val range = this - a
        return (random.nextFloat() * range) + a
    }

    /**
     * Same rule for y: returns c when d is null, otherwise a value from c towards d.
     */
    fun d(): Float = with(d) {
        this ?: return c
        val range = this - c
        return (random.nextFloat() * range) + c
    }
}
