/*
 * Checks how a tuner already running through RunningTunerTest reacts to zone and cents values
 * patched in through Engine while it listens. When a new swaram is heard, it shows signed,
 * zero-padded cents and an active icon, and the previous swaram goes invisible and inactive.
 * Tapping a swaram switches the tuner to playing. Zone names move currentSwaram and cents names
 * rewrite the shared cents of the enum constants, which the second test puts back. While a tone
 * plays, zones are ignored, and they are followed again once it stops.
 */
package org.fenrevio.shruti.tuner

import android.view.View
import org.fenrevio.common.audio.swaram.SwaraSthanam
import org.fenrevio.shruti.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tuner listens and shows the swaram the engine hears, and how many cents off. */
@RunWith(RobolectricTestRunner::class)
class TunerListenTest : RunningTunerTest() {
    @Test
    fun showsTheSwaramHeardAndItsCents() {
        val sa = swaram(R.id.sa_fragment)
        val pa = swaram(R.id.pa_fragment)
        // Right after start the tuner is listening: the last command is "listen" and the engine
        // reports one input and no output channel.
        assertEquals("Listening", activity.binding.contentTunerSection.titleText.text.toString())
        assertEquals("listen", Engine.sent.last())
        assertEquals("1 in, 0 out", Engine.channels())

        // A zone value of -12 marks pa as heard. The pa cents text, seek bar and the chala combo
        // all carry -12, and the text uses the activated colour.
        Engine.patchSends("pa_zone", -12f)
        assertEquals("-12 cents", pa.trackerInclude.centsText.text.toString())
        assertEquals(View.VISIBLE, pa.trackerInclude.centsText.visibility)
        assertEquals(activity.getColor(R.color.colorSwaramIncomingCentsTextActivated), pa.trackerInclude.centsText.currentTextColor)
        assertEquals(-12, pa.trackerInclude.centsSeekBar.value)
        assertEquals(R.drawable.swaram_pa_active, pa.swaramIcon.imageRes)
        assertEquals("-12 cents", chala().tunerDisplay.swaramTrackerSthayiCombo.centsText.text.toString())

        // Cents are signed and padded to two digits, so 3 reads "+03 cents". Hearing sa takes the
        // highlight from pa, whose cents text turns INVISIBLE and so keeps its space.
        Engine.patchSends("sa_zone", 3f)
        assertEquals("+03 cents", sa.trackerInclude.centsText.text.toString())
        assertEquals(View.VISIBLE, sa.trackerInclude.centsText.visibility)
        assertEquals(3, sa.trackerInclude.centsSeekBar.value)
        assertEquals(R.drawable.swaram_sa_active, sa.swaramIcon.imageRes)
        assertEquals(View.INVISIBLE, pa.trackerInclude.centsText.visibility)
        assertEquals(R.drawable.swaram_pa_inactive, pa.swaramIcon.imageRes)

        // Tapping an icon while listening sends stop_listening and turns the title to Playing.
        sa.swaramIcon.performClick()
        Engine.idle()
        assertTrue(Engine.sent.contains("stop_listening"))
        assertEquals("Playing", activity.binding.contentTunerSection.titleText.text.toString())
    }

    @Test
    fun eachZoneAndCentsNameReachesItsSwaram() {
        // GA1 is left out of the twelve; the end of the test shows its zone is not followed.
        val listened = listOf(SwaraSthanam.SA, SwaraSthanam.RI1, SwaraSthanam.RI2, SwaraSthanam.GA2, SwaraSthanam.GA3,
            SwaraSthanam.MA1, SwaraSthanam.MA2, SwaraSthanam.PA, SwaraSthanam.DHA1, SwaraSthanam.DHA2,
            SwaraSthanam.NI2, SwaraSthanam.NI3)
        // SwaraSthanam.cents is writable state on the enum constants, shared by every test. Each
        // value is saved here and put back in finally, even when an assertion fails.
        val table = SwaraSthanam.values().associateWith { it.cents }
        try {
            listened.forEachIndexed { i, sthanam ->
                Engine.patchSends("${sthanam.id}_zone", i - 6f)
                assertEquals(sthanam, activity.tuner.currentSwaram.swaram)
                assertEquals(i - 6f, activity.tuner.currentSwaram.cents)
                assertTrue(activity.tuner.currentSwaram.isHighlighted)
                // The "_cents" name sets that sthanam's own cents: RI2 at index 2 gets 201.
                Engine.patchSends("${sthanam.id}_cents", 100f * i + 1)
                assertEquals(100f * i + 1, sthanam.cents)
            }
            // GA1's zone is not one the tuner listens to: nothing changes.
            Engine.patchSends("ga1_zone", 4f)
            // NI3 was the last sthanam patched in the loop, so it is still current after the ga1
            // zone.
            assertEquals(SwaraSthanam.NI3, activity.tuner.currentSwaram.swaram)
            assertEquals(table[SwaraSthanam.GA1], SwaraSthanam.GA1.cents)
        } finally {
            table.forEach { (sthanam, cents) -> sthanam.cents = cents }
        }
    }

    @Test
    fun playingLetsGoOfTheSwaramHeardAndIgnoresZones() {
        val sa = swaram(R.id.sa_fragment)
        val pa = swaram(R.id.pa_fragment)
        val tracker = chala().tunerDisplay
        // Sa is heard first. Tapping pa then starts playing, which clears sa's highlight.
        Engine.patchSends("sa_zone", 3f)
        pa.swaramIcon.performClick()
        Engine.idle()
        assertEquals(View.INVISIBLE, sa.trackerInclude.centsText.visibility)
        assertEquals(R.drawable.swaram_sa_inactive, sa.swaramIcon.imageRes)

        // While pa plays, a ga3 zone leaves the chala combo on PA and the ga3 image inactive.
        Engine.patchSends("ga3_zone", 9f)
        assertEquals(SwaraSthanam.PA, tracker.swaramTrackerSthayiCombo.viewModel!!.swaram)
        assertEquals(R.drawable.swaram_ga3_inactive, tracker.chalaSwaramGa3Image.imageRes)

        // A second tap on pa stops the tone, and the same ga3 zone is then followed. The tuned
        // ring moves to ga3's x, and that x is checked to be non-zero so the match is not two
        // untouched zeros.
        pa.swaramIcon.performClick()
        Engine.patchSends("ga3_zone", 9f)
        assertEquals("+09 cents", tracker.swaramTrackerSthayiCombo.centsText.text.toString())
        assertEquals(R.drawable.swaram_ga3_active, tracker.chalaSwaramGa3Image.imageRes)
        assertEquals(tracker.chalaSwaramGa3Image.x, tracker.chalaSwaramTunedRingImageView.x)
        assertNotEquals(0f, tracker.chalaSwaramTunedRingImageView.x)
    }
}
