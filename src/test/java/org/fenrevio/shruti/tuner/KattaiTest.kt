/*
 * Tests the kattai dialog. Before each test, Engine.record starts recording, so the Pd messages
 * sent at launch are captured as well as those from the dialog. A test launches the tuner, opens
 * the dialog tagged "kattai" from the action button, and checks four things: the messages sent,
 * the button's label, the values saved in the "prefs" file and the analytics line. sentTo groups
 * the recorded messages by receiver name, so each receiver's values can be read in the order they
 * were sent.
 */
package org.fenrevio.shruti.tuner

import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import org.fenrevio.common.audio.ViewIds
import org.fenrevio.common.audio.kattai.TuningDialogFragment
import org.fenrevio.shruti.Launcher
import org.fenrevio.shruti.R
import org.fenrevio.shruti.Screen.all
import org.fenrevio.shruti.Screen.drag
import org.fenrevio.shruti.Screen.idle
import org.fenrevio.shruti.Screen.withText
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.fenrevio.common.components.ViewIds as CommonViewIds

/** The kattai dialog opened by the tuner's kattai button. */
@RunWith(RobolectricTestRunner::class)
class KattaiTest {
    /**
     * The file the kattai is saved in, under the keys "kattai_id" and "fine_tune".
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0)

    @Before
    fun recordEngine() = Engine.record()

    @After
    fun stopRecording() = Engine.stop()

    /** The values sent to the engine's receiver [name], in order. */
    private fun sentTo(name: String) = Engine.sent.filter { it.startsWith("$name ") }.map { it.substringAfter(' ') }

    /**
     * The label shows the kattai number, the note and, when fine-tuned, the signed cents padded to
     * two digits, e.g. "6    A    -07".
     */
    private fun label(activity: TunerActivity) = activity.binding.contentTunerSection.actionButton.text.toString()

    private fun openKattai(activity: TunerActivity): View {
        activity.binding.contentTunerSection.actionButton.performClick()
        idle()
        // The idle runs the dialog's fragment transaction before it is looked up by tag.
        return (activity.supportFragmentManager.findFragmentByTag("kattai") as TuningDialogFragment).requireView()
    }

    private fun fineTuneBar(dialog: View): SeekBar = dialog.findViewById(CommonViewIds.thumb_seekBar)

    private fun helpItem(toolbar: Toolbar) = toolbar.menu.findItem(R.id.menuItem_help)

    @Test
    fun chosenKattaiAndFineTuneAreSentShownSavedAndLogged() {
        val activity = Launcher.launch() as TunerActivity
        assertEquals("2½    D#", label(activity))

        val dialog = openKattai(activity)
        assertNull(helpItem(all(dialog, Toolbar::class.java).single()))
        dialog.findViewById<View>(ViewIds.buttonFive).performClick()
        assertEquals("tuner_play_swaram sa 0.0", Engine.sent.last()) // the reference Sa, again in the new kattai
        drag(fineTuneBar(dialog), 50 + 12) // the bar runs from -50 (progress 0) to 50
        assertTrue(withText(dialog, "+12 cents").isShown)
        withText(dialog, "Done").performClick()
        idle()

        // Done ends with stop_playing and then listen, so the tuner drops the reference tone and
        // goes back to listening.
        assertEquals(listOf("stop_playing", "listen"), Engine.sent.takeLast(2))
        assertEquals("kattai_5", sentTo("kattai").last())
        assertEquals("12.0", sentTo("kattai_fine_tune").last())
        assertEquals("5    G    +12", label(activity))
        assertEquals("kattai_5", prefs.getString("kattai_id", null))
        assertEquals(12, prefs.getInt("fine_tune", 0))
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics")
            .any { it.msg == "event KattaiSet {FineTune=12, Kattai=kattai_5, Source=Tuner}" })
        assertNull(activity.supportFragmentManager.findFragmentByTag("kattai"))
        assertNotNull(helpItem(activity.binding.toolbar))
    }

    @Test
    fun savedKattaiIsRestoredOnTheNextStart() {
        // Seeding the low variant of 6 and -7 cents checks that both parts of the kattai are read
        // back.
        prefs.edit().putString("kattai_id", "kattai_6_low").putInt("fine_tune", -7).commit()

        val activity = Launcher.launch() as TunerActivity

        assertEquals("6    A    -07", label(activity))
        // Each value is sent once at start, along with the Sa note for this kattai.
        assertEquals(listOf("kattai_6_low"), sentTo("kattai"))
        assertEquals(listOf("-7.0"), sentTo("kattai_fine_tune"))
        assertEquals(listOf("60.0"), sentTo("midi_note_one_kattai_madhya_sa")) // the violin's Sa
        val dialog = openKattai(activity)
        assertTrue(dialog.findViewById<RadioButton>(ViewIds.buttonSix).isChecked)
        assertTrue(dialog.findViewById<RadioButton>(ViewIds.lowVariantButton).isChecked)
        // The bar's progress is 50 plus the cents, so -7 cents gives 43.
        assertEquals(50 - 7, fineTuneBar(dialog).progress)
    }

    @Test
    fun sixAndAboveKeepTheSingersVoiceAndFineTuneStopsAtFiftyCents() {
        val activity = Launcher.launch() as TunerActivity
        val dialog = openKattai(activity)

        // Starting from 2½, picking 6 selects its low variant first; Normal then gives kattai_6,
        // and 4, which has no low form, gives kattai_4.
        dialog.findViewById<View>(ViewIds.buttonSix).performClick() // from 2½, a male kattai
        assertEquals("kattai_6_low", sentTo("kattai").last())
        dialog.findViewById<View>(ViewIds.normalVariantButton).performClick()
        assertEquals("kattai_6", sentTo("kattai").last())
        dialog.findViewById<View>(ViewIds.buttonFour).performClick() // a female kattai: no low form
        assertEquals("kattai_4", sentTo("kattai").last())

        drag(fineTuneBar(dialog), 100)
        dialog.findViewById<View>(ViewIds.secondIcon).performClick() // one cent up
        // Dragging to 100 puts the bar at +50. The one-cent-up icon still sends 50.0, so fine-tune
        // stops at +50, and one cent down gives 49.0.
        assertEquals("50.0", sentTo("kattai_fine_tune").last())
        dialog.findViewById<View>(ViewIds.firstIcon).performClick() // one cent down
        assertEquals("49.0", sentTo("kattai_fine_tune").last())
        // The label is read only after idling, because it is updated by posted work.
        idle()
        assertEquals("4    F    +49", label(activity))
    }

    @Test
    fun unreadableSavedKattaiFallsBackToTheDefault() {
        // An unknown id falls back to 2½, the default id is written back over the bad one, and the
        // bad value is logged to Crashlytics.
        prefs.edit().putString("kattai_id", "kattai_9").commit()

        val activity = Launcher.launch() as TunerActivity

        assertEquals("2½    D#", label(activity))
        assertEquals("kattai_2_5", prefs.getString("kattai_id", null))
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics")
            .any { it.msg.contains("kattai id is bad in shared pref: kattai_9") })
    }
}
