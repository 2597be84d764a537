/*
 * Tests the guided help tour, a HelpFragment tagged "help" that steps through snackbar messages
 * and shows arrows and markers over the tuner at each step. Each test launches the tuner, starts
 * the tour from the help menu item or by tapping the title text, then taps the snackbar's action.
 * After each tap it advances the main looper by a second so that posted work runs. The helpers
 * walk the whole view tree from the window's decor view to find the snackbar, its text and its
 * action, so every check reads what is actually on screen.
 */
package org.fenrevio.shruti.tuner

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.snackbar.Snackbar
import org.fenrevio.common.audio.swaram.SwaraSthanam
import org.fenrevio.common.audio.tuner.TunerMode
import org.fenrevio.shruti.Launcher
import org.fenrevio.shruti.R
import org.fenrevio.shruti.swaram.SwaramFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The guided help tour over the tuner. */
@RunWith(RobolectricTestRunner::class)
class HelpTourTest {

    /**
     * Used to advance the main looper's clock, so delayed work such as the demo step's own timeout
     * runs when a test asks for it.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun helpItemRunsTheTourFromListeningToTheDemoVideo() {
        val tuner = Launcher.launch() as TunerActivity
        tuner.onOptionsItemSelected(tuner.binding.toolbar.menu.findItem(R.id.menuItem_help))
        // One second lets the fragment transaction and the first snackbar settle before the help
        // fragment is looked up.
        looper.idleFor(Duration.ofSeconds(1))
        val help = helpOf(tuner)!!

        // These are the six steps before the demo, in the order the tour shows them; each is
        // checked, then advanced with Next.
        val steps = listOf(R.string.guide_informs_listening, R.string.guide_kattai_selection,
                R.string.guide_reference_tones, R.string.guide_reference_tones_stop,
                R.string.guide_automatic_swaram_detection, R.string.guide_perfect_swaram)
        for (step in steps) {
            assertEquals(tuner.getString(step), snackbarText(tuner))
            when (step) {
                R.string.guide_kattai_selection -> {
                    // The arrow sits under the kattai button, its left edge at the button's centre.
                    val button = tuner.binding.contentTunerSection.actionButton
                    assertEquals(View.VISIBLE, help.binding.kattaiArrow.visibility)
                    // The arrow's left margin equals the button's window x plus half its width;
                    // for example, a button at x 100 that is 80 wide gives a margin of 140.
                    assertEquals(xInWindow(button) + button.width / 2, margins(help.binding.kattaiArrow).leftMargin)
                }
                R.string.guide_reference_tones -> assertEquals(View.VISIBLE, help.binding.referenceToneArrow.visibility)
                R.string.guide_automatic_swaram_detection -> {
                    // By the detection step the tuner is listening, and the Sa, Pa and chala
                    // swaram markers are all visible.
                    assertEquals(TunerMode.LISTENING, tuner.tuner.mode)
                    assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), markers(help))
                }
            }
            tapAction(tuner, R.string.action_next)
        }

        assertEquals(tuner.getString(R.string.guide_demo), snackbarText(tuner))
        tapAction(tuner, R.string.action_watch)
        val video = shadowOf(tuner.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals("com.google.android.youtube", video.`package`)
        // Only the part up to "v=" is compared, so the video id is not fixed by the test.
        assertEquals("https://www.youtube.com/watch?v=", video.dataString!!.substringBefore("v=") + "v=")
        // Tapping Watch both starts the video and closes the tour.
        assertNull(helpOf(tuner))
    }

    @Test
    fun freeUserGetsNoMa1Marker() {
        val tuner = Launcher.launch() as TunerActivity
        // With the trial expired, the chala swaram marker is INVISIBLE rather than GONE, while Sa
        // and Pa stay visible; four Nexts reach the detection step.
        tuner.localStorage.isTrialExpired = true
        tuner.onOptionsItemSelected(tuner.binding.toolbar.menu.findItem(R.id.menuItem_help))
        looper.idleFor(Duration.ofSeconds(1))
        repeat(4) { tapAction(tuner, R.string.action_next) }

        assertEquals(tuner.getString(R.string.guide_automatic_swaram_detection), snackbarText(tuner))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), markers(helpOf(tuner)!!))
    }

    @Test
    fun modeIndicatorShowsOneTourInListeningModeAndPauseClosesIt() {
        val tuner = Launcher.launch() as TunerActivity
        (tuner.supportFragmentManager.findFragmentById(R.id.sa_fragment) as SwaramFragment).binding.swaramIcon.performClick()
        assertEquals(TunerMode.PLAYING, tuner.tuner.getSwaramViewModel(SwaraSthanam.SA).mode)

        tuner.binding.contentTunerSection.titleText.performClick()
        tuner.binding.contentTunerSection.titleText.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(TunerMode.LISTENING, tuner.tuner.mode)
        // Two taps on the title leave exactly one HelpFragment, not one per tap.
        assertEquals(1, tuner.supportFragmentManager.fragments.count { it is HelpFragment })

        // The activity is paused but not stopped; that alone removes both the tour fragment and
        // its snackbar.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(tuner)
        looper.idleFor(Duration.ofSeconds(1))
        assertNull(helpOf(tuner))
        assertNull(findSnackbar(tuner.window.decorView))
    }

    @Test
    fun demoEndsTheTourByItselfAfterSixSeconds() {
        val tuner = Launcher.launch() as TunerActivity
        tuner.binding.contentTunerSection.titleText.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        // Six Nexts reach the demo step. With no tap, seven more seconds of looper time close the
        // tour and start no activity.
        repeat(6) { tapAction(tuner, R.string.action_next) }
        assertNotNull(helpOf(tuner))

        looper.idleFor(Duration.ofSeconds(7))
        assertNull(helpOf(tuner))
        assertNull(shadowOf(tuner.application).nextStartedActivity)
    }

    @Test
    fun kattaiDialogsMenuLeavesOutTheHelpItemAndClosingItBringsItBack() {
        val tuner = Launcher.launch() as TunerActivity
        tuner.binding.contentTunerSection.actionButton.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        val kattai = tuner.supportFragmentManager.findFragmentByTag("kattai") as DialogFragment
        val dialogMenu = find<Toolbar>(kattai.requireView())!!.menu
        // The kattai dialog's toolbar carries menu_help but not the tuner's menuItem_help; after
        // back closes the dialog, the tuner's toolbar has menuItem_help.
        assertNull(dialogMenu.findItem(R.id.menuItem_help))
        assertNotNull(dialogMenu.findItem(R.id.menu_help))

        kattai.requireDialog().onBackPressed()
        looper.idleFor(Duration.ofSeconds(1))
        assertNotNull(tuner.binding.toolbar.menu.findItem(R.id.menuItem_help))
    }

    /**
     * The safe cast gives null when no fragment is tagged "help", which is how the tests check
     * that the tour has closed.
     */
    private fun helpOf(tuner: TunerActivity) = tuner.supportFragmentManager.findFragmentByTag("help") as HelpFragment?

    private fun markers(help: HelpFragment) = listOf(help.binding.saTrackerArrow.visibility,
            help.binding.paTrackerArrow.visibility, help.binding.chalaSwaramTrackerArrow.visibility)

    private fun margins(view: View) = view.layoutParams as ViewGroup.MarginLayoutParams

    /**
     * getLocationInWindow fills in [x, y]; only x is kept.
     */
    private fun xInWindow(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[0]

    private fun snackbarText(tuner: TunerActivity): String = findSnackbar(tuner.window.decorView)!!
            .findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()

    private fun tapAction(tuner: TunerActivity, label: Int) {
        val action = findSnackbar(tuner.window.decorView)!!
                .findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        // The label is checked before the click, so a test fails at the step whose action text
        // differs.
        assertEquals(tuner.getString(label), action.text.toString())
        action.performClick()
        looper.idleFor(Duration.ofSeconds(1))
    }

    private fun findSnackbar(view: View) = find<Snackbar.SnackbarLayout>(view)

    /**
     * Returns the first match in pre-order, so an outer view is found before its children.
     */
    private inline fun <reified T : View> find(view: View): T? = all(view).filterIsInstance<T>().firstOrNull()

    /**
     * Lists the view and all its descendants depth-first; a view that is not a group contributes
     * only itself.
     */
    private fun all(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
