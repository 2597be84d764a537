/*
 * Intro page for the play mode that gives only an image and a title. The base defaults stand, so
 * its Next button simply moves to the following page.
 */
package org.fenrevio.shruti.intro

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import javax.inject.Inject
import org.fenrevio.shruti.R
import org.fenrevio.shruti.permission.AudioPermissionHelper

class PlayPage @Inject constructor(introActivity: IntroActivity, permissionsPresenter: AudioPermissionHelper) : IntroPage(introActivity, permissionsPresenter) {
    @get:DrawableRes override val imageResId: Int
        get() = R.drawable.illustration_play_note

    @get:StringRes override val titleResId: Int
        get() = R.string.intro_play_mode_text
}
