/*
 * Helpers that read and tap the UI as a user would by walking view trees for visible TextViews,
 * and that wait on the app by alternating main-looper idling with real sleeps. texts() and find()
 * recurse alike, so tap() can list every visible text when its target is missing. settle() repeats
 * idle() until a condition holds or 60 s pass.
 */
package org.fenrevio.shruti.tuner

import android.graphics.Rect
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.fenrevio.shruti.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What a user sees and taps, for the tests: visible texts, taps by text, and waiting for the app. */
internal object Screens {
    /**
     * isShown needs the view and its ancestors VISIBLE and attached; getGlobalVisibleRect adds
     * that part of it lies on screen.
     */
    fun isVisible(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /**
     * A hidden ViewGroup's children are skipped whole; the walk is depth-first and blank texts are
     * dropped.
     */
    fun texts(root: View): List<String> = when {
        !isVisible(root) -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(root: View, text: String): View? = when {
        !isVisible(root) -> null
        // Only an exact match on the whole text counts.
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    fun tap(root: View, text: String) {
        (find(root, text) ?: error("no \"$text\" among ${texts(root)}")).performClick()
        idle()
    }

    /** Runs the app's posted work, letting its background threads (billing, Rx) finish too. */
    fun idle(millis: Long = 200) {
        val end = System.currentTimeMillis() + millis
        // Each pass advances the looper clock 50 ms and sleeps 10 ms of real time so other threads
        // can post; do-while runs at least one pass.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    fun settle(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        // Checked before each wait, so a condition already true returns at once.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle(50)
        }
    }

    /**
     * window!! throws if the latest dialog has no window.
     */
    fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    fun premiumItem(tuner: TunerActivity): MenuItem = tuner.binding.toolbar.menu.findItem(R.id.menuItem_premium)
}
