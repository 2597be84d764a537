/*
 * Walks through the first-launch intro as a user would: it taps the primary button on each
 * ViewPager2 page and answers the system's microphone permission dialog through Robolectric. Pages
 * are numbered 0 to 3, and page 3 is reached only once the microphone is granted on page 2. The
 * FirebaseAnalytics log records the path taken. answer must follow the tap that starts a
 * permission request, because it takes the next activity started for a result.
 */
package org.fenrevio.shruti.intro

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import org.fenrevio.shruti.Launcher
import org.fenrevio.shruti.R
import org.fenrevio.shruti.tuner.TunerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The first-launch intro, started from the launcher as a user starts the app. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    private val mic = Manifest.permission.RECORD_AUDIO

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The controller Launcher built the activity with (Robolectric keeps it in the shadow). */
    private fun controller(intro: IntroActivity): ActivityController<IntroActivity> =
        ReflectionHelpers.getField(shadowOf(intro), "controller")

    /**
     * currentItem is zero-based, so the listen page is 2 and the last page 3.
     */
    private fun page(intro: IntroActivity) = intro.findViewById<ViewPager2>(R.id.pager).currentItem

    /** The primary button of the page's fragment (the adapter tags them "f<position>"). */
    private fun button(intro: IntroActivity, page: Int): Button =
        find(intro.supportFragmentManager.findFragmentByTag("f$page")!!.requireView())!!

    /**
     * Depth-first in child order, returning the first Button found or null; a page whose first
     * button is not its primary one would be read wrongly.
     */
    private fun find(view: View): Button? = when (view) {
        is Button -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun tap(intro: IntroActivity, page: Int) {
        // The looper is drained after the click so the page change and any posted work have run
        // before the next check.
        button(intro, page).performClick()
        idle()
    }

    /**
     * The system's permission dialog, shown for the request the intro started: pauses the intro, hands the
     * answer back through the activity's result dispatch, then the intro resumes.
     */
    private fun answer(intro: IntroActivity, grant: Boolean, mayAskAgain: Boolean = true) {
        // Taking the next started activity removes it, so each call pairs with exactly one
        // permission request.
        val request = shadowOf(intro).nextStartedActivityForResult
        assertEquals("no permission dialog shown", PackageManager.ACTION_REQUEST_PERMISSIONS, request?.intent?.action)
        assertEquals(listOf(mic), request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        // Pausing mirrors the system dialog covering the intro while the user answers.
        val controller = controller(intro).pause()
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(mic)
        // The rationale flag is true only for a denial that may be asked again; it is false after
        // a grant or a permanent denial, and the intro tells the two denials apart by it.
        shadowOf(intro.packageManager).setShouldShowRequestPermissionRationale(mic, !grant && mayAskAgain)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The result carries the name and result arrays in the form the request-permissions
        // contract parses.
        shadowOf(intro).receiveResult(request.intent, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(mic))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
        // The intro resumes only after the result has been delivered, as it would when the system
        // dialog closes.
        controller.resume()
        idle()
    }

    private fun toListenPage(): IntroActivity {
        // laterLaunch = false makes the launcher open the intro; the cast fails if any other
        // activity opens.
        val intro = Launcher.launch(laterLaunch = false) as IntroActivity
        tap(intro, 0)
        tap(intro, 1)
        assertEquals(2, page(intro))
        return intro
    }

    @Test
    fun firstLaunchWalksThroughTheIntroToTheTuner() {
        val intro = toListenPage()
        // Swiping is off, so the buttons are the only way to move between pages.
        assertFalse(intro.findViewById<ViewPager2>(R.id.pager).isUserInputEnabled)
        assertEquals("Allow microphone", button(intro, 2).text.toString())

        tap(intro, 2)
        answer(intro, grant = true)
        assertEquals(3, page(intro))
        assertEquals("Start tuner", button(intro, 3).text.toString())

        tap(intro, 3)
        val tuner = shadowOf(intro).nextStartedActivity
        assertEquals(TunerActivity::class.java.name, tuner.component!!.className)
        // The tuner is told it is the first run.
        assertTrue(tuner.getBooleanExtra("first_run", false))
        assertTrue(intro.isFinishing)
        // The second word of each log line is the event name, for example "event IntroStarted ..."
        // gives IntroStarted; the list must match in order.
        assertEquals(listOf("IntroStarted", "IntroPlayPageShown", "IntroListeningPageShown", "PermissionGranted", "IntroKattaiPageShown", "IntroCompleted"),
                ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(" ")[1] })
    }

    @Test
    fun listenPageAsksAgainThenSendsToSettingsWhenDeniedForGood() {
        val intro = toListenPage()
        tap(intro, 2)
        // A denial that may be asked again keeps the intro on the listen page.
        answer(intro, grant = false, mayAskAgain = true)
        assertEquals(2, page(intro))

        tap(intro, 2)
        // The second denial turns the rationale off, which the intro takes as a permanent denial.
        answer(intro, grant = false, mayAskAgain = false)

        tap(intro, 2)
        // After a permanent denial the button no longer asks; it opens this app's details settings
        // and shows an instruction toast.
        val settings = shadowOf(intro).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:org.fenrevio.shruti", settings.dataString)
        assertEquals(intro.getString(R.string.recording_permission_settings_instruction), ShadowToast.getTextOfLatestToast())
        assertEquals(2, page(intro))
    }

    @Test
    fun backStepsBackLeavesOnTheFirstPageAndThePageSurvivesARestart() {
        var intro = toListenPage()
        // Back steps one page back rather than leaving the intro.
        intro.onBackPressed()
        idle()
        assertEquals(1, page(intro))

        // recreate rebuilds the activity, so the page must come back from saved state.
        intro = controller(intro).recreate().get()
        idle()
        assertEquals(1, page(intro))
        tap(intro, 1)
        assertEquals(2, page(intro))

        intro.onBackPressed()
        intro.onBackPressed()
        idle()
        assertEquals(0, page(intro))
        assertFalse(intro.isFinishing)
        // Back on the first page finishes the intro.
        intro.onBackPressed()
        assertTrue(intro.isFinishing)
    }

    @Test
    fun comingBackToTheGrantedListenPageDoesNotJumpForward() {
        val intro = toListenPage()
        tap(intro, 2)
        answer(intro, grant = true)
        assertEquals(3, page(intro))

        intro.onBackPressed()
        // Pause and resume make the intro check the permission again; it is granted, so the page
        // stays at 2 and the button reads "Next".
        controller(intro).pause().resume()
        idle()
        assertEquals(2, page(intro))
        assertEquals("Next", button(intro, 2).text.toString())
        tap(intro, 2)
        assertEquals(3, page(intro))
    }
}
