/*
 * Lists instruments, each tied to the MIDI note of a C, and rejects during enum initialization any
 * note that is not a multiple of 12.
 */
package org.fenrevio.common.audio.kattai

@Suppress("GrazieInspection", "SpellCheckingInspection")
enum class Instrument(
    val midiNote : Int  // Midi note of a C (divisible by 12)
) {
    VIOLIN(60),
    VOICE(48),
    VEENA(48),
    CHITRAVINA(60),
    TAMBURA(48);

    init {
        require(midiNote % 12 == 0){ "midiNoteOneKattaiMadhyaSa must be a midi note of C (divisible by 12), ideally 48 or 60" }
    }
}
