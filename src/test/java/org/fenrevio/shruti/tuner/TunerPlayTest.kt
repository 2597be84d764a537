/*
 * Drives the running tuner by tapping swaram icons, sthayi radios and chala swarams. It checks the
 * commands in Engine.sent, the reported channels, the title and the container's visibility. A play
 * command carries the swaram id and a sthayi number: 0.0 for madhya, 1.0 for thara, -1.0 for
 * mandra and 2.0 for the ATITHARA set by hand. The tests also cover sthayi choices surviving an
 * activity recreation, the order of stop and listen around the playback events, and the chala
 * display giving way to the premium notice once the trial is marked expired.
 */
package org.fenrevio.shruti.tuner

import android.app.Activity
import android.view.View
import org.fenrevio.common.audio.swaram.Saptak
import org.fenrevio.common.audio.swaram.SwaraSthanam
import org.fenrevio.common.audio.volume.VolumeFragment
import org.fenrevio.shruti.R
import org.fenrevio.shruti.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Sa, Pa and the chala swarams played as reference tones, in each sthayi. */
@RunWith(RobolectricTestRunner::class)
class TunerPlayTest : RunningTunerTest() {
    /**
     * Every click here is followed by Engine.idle() before the checks that depend on it.
     */
    private fun tap(view: View) {
        view.performClick()
        Engine.idle()
    }

    private fun title() = activity.binding.contentTunerSection.titleText.text.toString()

    /** Native graphics measures the texts as a device does, so the sthayi radios stand where a user sees them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun playsSaPaAndChalaSwaramsInTheirSthayi() {
        val pa = swaram(R.id.pa_fragment)
        tap(pa.swaramIcon)
        // Leaving listening for a tone sends stop_listening before the play command. The engine
        // then reports two outputs and no input.
        assertEquals(listOf("stop_listening", "tuner_play_swaram pa 0.0"), Engine.sent.takeLast(2))
        assertEquals("0 in, 2 out", Engine.channels())
        assertEquals("Playing", title())
        assertEquals(View.VISIBLE, pa.trackerInclude.stableSection.tharaRadio.visibility)

        // The container shows only after tuner_playback_started, and it is GONE again after
        // tuner_playback_stopped below.
        Engine.patchSends("tuner_playback_started")
        assertEquals(View.VISIBLE, activity.binding.contentTunerSection.container.visibility)
        // Choosing Thara resends pa's play command at once, with 1.0.
        Screens.tap(pa.root, "Thara")
        assertEquals("tuner_play_swaram pa 1.0", Engine.sent.last())

        // Tapping a chala swaram while pa plays switches straight to it at madhya. Its sthayi is
        // chosen on the chala combo, not on the pa fragment.
        tap(chalaFragment().getSwaramView(SwaraSthanam.GA3)!!)
        assertEquals("tuner_play_swaram ga3 0.0", Engine.sent.last())
        val combo = chala().tunerDisplay.swaramTrackerSthayiCombo
        tap(combo.stableSection.mandraRadio)
        assertEquals("tuner_play_swaram ga3 -1.0", Engine.sent.last())

        // Tapping the playing swaram again sends stop_playing. Only the tuner_playback_stopped
        // event brings back listening and one input.
        tap(chalaFragment().getSwaramView(SwaraSthanam.GA3)!!)
        assertTrue(Engine.sent.contains("stop_playing"))
        Engine.patchSends("tuner_playback_stopped")
        assertEquals(View.GONE, activity.binding.contentTunerSection.container.visibility)
        assertEquals("Listening", title())
        assertEquals("1 in, 0 out", Engine.channels())
    }

    @Test
    fun sthayiIsKeptPerSwaramAcrossARestart() {
        // Pa is set to thara and ga3 to mandra while each plays; the last tap stops ga3.
        tap(swaram(R.id.pa_fragment).swaramIcon)
        tap(swaram(R.id.pa_fragment).trackerInclude.stableSection.tharaRadio)
        tap(chalaFragment().getSwaramView(SwaraSthanam.GA3)!!)
        tap(chala().tunerDisplay.swaramTrackerSthayiCombo.stableSection.mandraRadio)
        tap(chalaFragment().getSwaramView(SwaraSthanam.GA3)!!)
        // ATITHARA has no radio; a restart before this one may have left it.
        activity.tuner.getSwaramViewModel(SwaraSthanam.SA).setOctave(Saptak.ATITHARA)

        // From here on, views are looked up again from the recreated activity.
        activity = restarted(activity)
        // the restored volume bar is the only one
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is VolumeFragment })
        val pa = swaram(R.id.pa_fragment)
        // Pa's kept thara choice shows before anything plays, and playing pa sends 1.0.
        assertTrue(pa.trackerInclude.stableSection.tharaRadio.isChecked)
        assertFalse(pa.trackerInclude.stableSection.madhyaRadio.isChecked)
        tap(pa.swaramIcon)
        assertEquals("tuner_play_swaram pa 1.0", Engine.sent.last())
        tap(chalaFragment().getSwaramView(SwaraSthanam.GA3)!!)
        assertEquals("tuner_play_swaram ga3 -1.0", Engine.sent.last())
        assertTrue(chala().tunerDisplay.swaramTrackerSthayiCombo.stableSection.mandraRadio.isChecked)
        // RI1 had no sthayi chosen, so the shared combo shows madhya for it.
        tap(chalaFragment().getSwaramView(SwaraSthanam.RI1)!!)
        assertTrue(chala().tunerDisplay.swaramTrackerSthayiCombo.stableSection.madhyaRadio.isChecked)
        // Sa sends 2.0 for the ATITHARA set before the restart, though no radio shows it.
        tap(swaram(R.id.sa_fragment).swaramIcon)
        assertEquals("tuner_play_swaram sa 2.0", Engine.sent.last())
    }

    @Test
    fun listeningWaitsForTheToneToStopUnlessAnotherPlays() {
        val sa = swaram(R.id.sa_fragment)
        val pa = swaram(R.id.pa_fragment)
        tap(pa.swaramIcon)
        Engine.patchSends("tuner_playback_started")
        // Stopping sends stop_playing then listen, yet the channels stay at two outputs until
        // tuner_playback_stopped arrives.
        tap(pa.swaramIcon)
        assertEquals(listOf("stop_playing", "listen"), Engine.sent.takeLast(2))
        assertEquals("0 in, 2 out", Engine.channels())
        Engine.patchSends("tuner_playback_stopped")
        assertEquals("1 in, 0 out", Engine.channels())

        tap(pa.swaramIcon)
        Engine.patchSends("tuner_playback_started")
        tap(pa.swaramIcon)
        // Another swaram tapped before the stop event gets its play command out. The late
        // tuner_playback_stopped then leaves outputs and the Playing title in place.
        tap(sa.swaramIcon)
        assertEquals("tuner_play_swaram sa 0.0", Engine.sent.last())
        Engine.patchSends("tuner_playback_stopped")
        assertEquals("0 in, 2 out", Engine.channels())
        assertEquals("Playing", title())
    }

    @Test
    fun freeUsersSeeTheChalaSwaramsBehindThePremiumBanner() {
        // While the trial runs, the chala display shows and its controls are hidden.
        val chala = chala()
        assertEquals(View.VISIBLE, chala.tunerDisplay.root.visibility)
        assertEquals(View.GONE, chala.controlsInclude.root.visibility)

        // The trial ends (as TrialManager marks it) while the tuner shows.
        activity.localStorage.isTrialExpired = true
        // After the stored flag is set, the display turns INVISIBLE and keeps its space, while the
        // controls and the status text show the premium notice.
        Engine.idle()
        assertEquals(View.INVISIBLE, chala.tunerDisplay.root.visibility)
        assertEquals(View.VISIBLE, chala.controlsInclude.root.visibility)
        assertEquals(View.VISIBLE, chala.statusText.visibility)
        assertEquals(activity.getString(R.string.premium_off_intimation), chala.statusText.text.toString())
    }

    /** The activity Android makes in place of [old] when it is recreated (saved and restored state). */
    private fun restarted(old: Activity): TunerActivity {
        // made is filled by the lifecycle callback when recreate() creates the new TunerActivity.
        // The callback is unregistered afterwards, and made!! fails the test if no TunerActivity
        // was made.
        var made: TunerActivity? = null
        val callbacks = Screen.onActivityCreated { if (it is TunerActivity) made = it }
        old.recreate()
        Engine.idle()
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(callbacks)
        return made!!
    }
}
