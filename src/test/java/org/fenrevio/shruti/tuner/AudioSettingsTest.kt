/*
 * Tests the audio settings screen under Robolectric: each test either seeds the audio settings
 * preferences before launching the tuner or reads them afterwards, and drives the screen's radio
 * options. openAudioSettings reaches the fragment through the toolbar menu and its
 * "audio_settings" tag, so every test goes through the path a user takes. Assertions check three
 * things: what was saved in the preferences, what the app logged to the Crashlytics and Analytics
 * tags in ShadowLog, and which options are checked or shown. Seeded values are committed before
 * Launcher.launch, so they are in place when the app reads its audio configuration at start.
 */
package org.fenrevio.shruti.tuner

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import org.fenrevio.common.audio.pd.AudioSettingsFragment
import org.fenrevio.common.audio.pd.oboestream.AudioApi
import org.fenrevio.common.audio.pd.oboestream.InputPreset
import org.fenrevio.common.audio.tuner.TunerMode
import org.fenrevio.common.components.ViewIds
import org.fenrevio.shruti.Launcher
import org.fenrevio.shruti.Screen.all
import org.fenrevio.shruti.Screen.idle
import org.fenrevio.shruti.Screen.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The audio settings screen, reached from the menu's "Audio problems?". In name order, so
 * that the first test to start the engine here runs the default (Oboe) engine: the engine's native
 * library is loaded once per test sandbox, by the first start.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AudioSettingsTest {
    /**
     * The preferences file that the audio settings screen writes on Apply. Tests commit values
     * here before launch and read keys back after Apply; the third test expects only the version
     * key to remain, so it relies on starting from an empty file.
     */
    private val audioPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("org.fenrevio.audio_settings", 0)

    private fun openAudioSettings(activity: TunerActivity): View {
        // Selecting the menu item opens the fragment through a transaction, so the main looper
        // must be idled before the fragment can be looked up by its tag.
        activity.onOptionsItemSelected(activity.binding.toolbar.menu.findItem(ViewIds.menu_feedback))
        idle()
        // requireView throws if the fragment has no view yet, and the cast fails if nothing is
        // tagged "audio_settings", so a test stops here when the menu did not open the screen.
        return (activity.supportFragmentManager.findFragmentByTag("audio_settings") as AudioSettingsFragment).requireView()
    }

    /**
     * The cast fails with a ClassCastException if the label belongs to a view that is not a radio
     * button.
     */
    private fun checked(screen: View, label: String) = (withText(screen, label) as RadioButton).isChecked

    /** Whether the option is on screen: its group is shown. */
    private fun shown(screen: View, label: String) = (withText(screen, label).parent as RadioGroup).visibility == View.VISIBLE

    /**
     * Returns only the messages, in log order. Tests search them for the single problem report and
     * for the bad-override line.
     */
    private fun crashlyticsLog() = ShadowLog.getLogsForTag("FirebaseCrashlytics").map { it.msg }

    /** Runs [block] with the process exit that it asks for turned into a SecurityException. */
    @Suppress("DEPRECATION", "removal")
    private fun exitRefused(block: () -> Unit): Boolean {
        // Every permission check is allowed, and any exit becomes an exception carrying its
        // status, so the test process keeps running when the app asks to exit.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            block()
            // The block finished without asking to exit, which counts as false.
            return false
        } catch (e: SecurityException) {
            // Returns true only for an exit with status 0; any other status gives false.
            return e.message == "exit 0"
        } finally {
            // The manager is removed in finally, so later code runs without it even if the block
            // throws something else.
            System.setSecurityManager(null)
        }
    }

    @Test
    fun chosenOptionsAreSavedAndReportedThenTheAppRestarts() {
        val activity = Launcher.launch() as TunerActivity
        val screen = openAudioSettings(activity)
        // Opening the screen puts the tuner to SLEEPING before any option is chosen.
        assertEquals(TunerMode.SLEEPING, activity.tuner.mode) // the tuner lets go of the audio
        assertTrue(checked(screen, "New Engine (recommended)"))
        assertTrue(checked(screen, "Preset UP (recommended)"))
        assertFalse(shown(screen, "44100 Hz (recommended)")) // the new engine picks its own rate
        assertFalse(withText(screen, "Input audio API").isShown) // its options need a low-latency device
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event AttemptedToTroubleshootAudioIssues") })

        withText(screen, "Preset VR").performClick()
        withText(screen, "Old Engine").performClick()
        // The idle lets the visibility changes from the engine switch run before the groups are
        // checked.
        idle()
        assertTrue(shown(screen, "48000 Hz"))
        assertFalse(shown(screen, "Preset UP (recommended)"))
        withText(screen, "48000 Hz").performClick()
        withText(screen, "Apply").performClick()
        idle()

        assertEquals("OPENSL_STREAM", audioPrefs.getString("pdtoaudioapiglue_override", null))
        assertEquals(48000, audioPrefs.getInt("samplerate_override_for_opensl_stream", -1))
        assertEquals(InputPreset.VoiceRecognition.value, audioPrefs.getInt("input_preset_override", -1))
        // single() fails if the report is logged zero times or more than once for one Apply.
        val report = crashlyticsLog().single { "original problematic config" in it }
        // The report describes the configuration that was running before Apply (44100 Hz, New
        // Engine), not the new choices.
        assertTrue(report, "Current samplerate: 44100 Hz\nAudio Engine: New Engine" in report)
        val restart = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(restart.isShowing)
        // The restart button's exit is run inside exitRefused; true means it asked for status 0.
        // The activity is then finishing.
        assertTrue(exitRefused { restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle() })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun savedOptionsAreWhatTheAudioRestartsWith() {
        // With the version already at 4, the value the legacy test ends with, the overrides are
        // read as they stand.
        audioPrefs.edit().putInt("org.fenrevio.sharedpref_version", 4)
            .putString("pdtoaudioapiglue_override", "OPENSL_STREAM")
            .putInt("samplerate_override_for_opensl_stream", 48000).commit()

        val activity = Launcher.launch() as TunerActivity

        // The init event carries the sample rate the audio actually opened with, so 48000 here
        // shows the saved override took effect.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics")
            .any { it.msg.startsWith("event PdAudioInitSucceededIn1stTry") && "SampleRate=48000" in it.msg })
        val screen = openAudioSettings(activity)
        assertTrue(checked(screen, "Old Engine"))
        assertTrue(checked(screen, "48000 Hz"))
    }

    @Test
    fun newEngineChosenAgainDropsTheSavedOverridesForItsRecommendedOptions() {
        audioPrefs.edit().putInt("org.fenrevio.sharedpref_version", 4)
            .putString("pdtoaudioapiglue_override", "OPENSL_STREAM")
            .putInt("input_audio_api_override", AudioApi.AAudio.value)
            .putInt("output_audio_api_override", AudioApi.AAudio.value)
            .putInt("input_preset_override", InputPreset.VoiceRecognition.value).commit()

        val screen = openAudioSettings(Launcher.launch() as TunerActivity)
        assertTrue(checked(screen, "Preset VR"))
        // Exactly two buttons are labelled "AAudio", one for input and one for output, and both
        // show the seeded override as checked.
        assertEquals(listOf(true, true), all(screen, RadioButton::class.java).filter { it.text == "AAudio" }.map { it.isChecked })
        withText(screen, "New Engine (recommended)").performClick()
        withText(screen, "Apply").performClick()
        idle()

        // After New Engine and Apply, only the version key is left: every override is removed, not
        // rewritten with the recommended values.
        assertEquals(setOf("org.fenrevio.sharedpref_version"), audioPrefs.all.keys)
    }

    @Test
    fun appSettingsButtonMailsTheRunningEngineReport() {
        val activity = Launcher.launch() as TunerActivity
        withText(openAudioSettings(activity), "App settings").performClick()

        // The tap starts a chooser, and the mail intent is carried in its EXTRA_INTENT.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail text holds the same running-config lines that Apply logs as its report.
        assertTrue("Current samplerate: 44100 Hz\nAudio Engine: New Engine" in mail.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    @Test
    fun closingWithoutApplyingKeepsTheRunningOptions() {
        val activity = Launcher.launch() as TunerActivity
        val screen = openAudioSettings(activity)
        withText(screen, "Old Engine").performClick()
        // Leaves through the only ImageButton in the screen's only Toolbar; single() fails if
        // either count changes.
        all(all(screen, Toolbar::class.java).single(), ImageButton::class.java).single().performClick() // up
        idle()

        // Choices are not saved unless Apply is tapped: no override is written, no report is
        // logged, and reopening the screen shows New Engine again.
        assertFalse(audioPrefs.contains("pdtoaudioapiglue_override"))
        assertTrue(crashlyticsLog().none { "original problematic config" in it })
        assertTrue(checked(openAudioSettings(activity), "New Engine (recommended)"))
    }

    @Test
    fun unreadableOverrideIsReportedAndTheDefaultEngineRuns() {
        audioPrefs.edit().putInt("org.fenrevio.sharedpref_version", 4)
            .putString("pdtoaudioapiglue_override", "AAUDIO_STREAM").commit()

        val activity = Launcher.launch() as TunerActivity

        // An unaccepted glue value is logged to Crashlytics, and the engine falls back to the
        // default, shown by New Engine being checked.
        assertTrue(crashlyticsLog().any { it.contains("Bad pd to audio api glue override: AAUDIO_STREAM") })
        assertTrue(checked(openAudioSettings(activity), "New Engine (recommended)"))
    }

    @Test
    fun legacySampleRateOverrideMovesToTheOldEnginesKey() {
        // No version key is written, so this file looks like one from before versioning and goes
        // through the migration at launch.
        audioPrefs.edit().putInt("samplerate_override", 48000)
            .putString("pdtoaudioapiglue_override", "OPENSL_STREAM").commit() // written before versions

        Launcher.launch()

        // The migration moves the old rate to the old engine's key, removes the old key and the
        // glue override, and stamps version 4.
        assertEquals(48000, audioPrefs.getInt("samplerate_override_for_opensl_stream", -1))
        assertFalse(audioPrefs.contains("samplerate_override"))
        assertFalse(audioPrefs.contains("pdtoaudioapiglue_override"))
        assertEquals(4, audioPrefs.getInt("org.fenrevio.sharedpref_version", 0))
    }
}
