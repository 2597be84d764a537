/*
 * Supplies the image, title and button text of the last intro page, which covers the kattai mode,
 * to the data-bound layout.
 */
package org.fenrevio.shruti.intro

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import javax.inject.Inject
import org.fenrevio.shruti.R
import org.fenrevio.shruti.permission.AudioPermissionHelper

class KattaiPage @Inject constructor(introActivity: IntroActivity, permissionsPresenter: AudioPermissionHelper) : IntroPage(introActivity, permissionsPresenter) {

    /**
     * Replaces the default step to the next page, since no page follows this one, and hands
     * control to completeIntro on the hosting activity.
     */
    override fun onPrimaryAction() {
        introActivity.completeIntro()
    }

    @get:DrawableRes override val imageResId: Int
        get() = R.drawable.illustration_tuning

    @get:StringRes override val titleResId: Int
        get() = R.string.intro_kattai_text

    @get:StringRes override val buttonResId: Int
        get() = R.string.intro_navigation_start_tuner
}
