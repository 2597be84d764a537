/*
 * Builds the four intro pages for a ViewPager2 in a fixed order: welcome, then the play, listen
 * and kattai illustrations. getItemCount and the branches of createFragment must stay in step,
 * because any position without its own branch falls back to a play page.
 */
package org.fenrevio.shruti.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.fenrevio.common.components.ErrorReporter

/**
 * Advances through each of the pages that are shown to the user right after they install the app.
 */
class IntroPagerAdapter internal constructor(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> WelcomeFragment()
            1 -> IllustrationFragment.newInstance(IllustrationFragment.Illustration.PLAY)
            2 -> IllustrationFragment.newInstance(IllustrationFragment.Illustration.LISTEN)
            3 -> IllustrationFragment.newInstance(IllustrationFragment.Illustration.KATTAI)
            else -> {
                // Reached only when the count and the branches disagree. It reports a non-fatal
                // error and still returns a page, since createFragment must return a Fragment.
                ErrorReporter.reportNonFatal(IllegalStateException(), "Intro: Invalid position: $position")
                IllustrationFragment.newInstance(IllustrationFragment.Illustration.PLAY)
            }
        }
    }

    override fun getItemCount(): Int = 4
}
