/*
 * TamburaViewModel calls pause on lifecycle pause and resume on lifecycle resume.
 */
package org.fenrevio.common.audio.tambura

class TamburaSession {
    fun pause() {
        throw NullPointerException()
    }

    fun resume() {
        throw NullPointerException()
    }
}
