/*
 * First intro page, showing the app banner and a title string. Like the play page, it keeps the
 * base Next button, whose action moves straight to the next page.
 */
package org.fenrevio.shruti.intro

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import javax.inject.Inject
import org.fenrevio.shruti.R
import org.fenrevio.shruti.permission.AudioPermissionHelper

class WelcomePage @Inject constructor(introActivity: IntroActivity, permissionsPresenter: AudioPermissionHelper) : IntroPage(introActivity, permissionsPresenter) {
    @get:DrawableRes override val imageResId: Int
        get() = R.drawable.app_banner

    @get:StringRes override val titleResId: Int
        get() = R.string.contentDescription_shruti_carnatic_tuner
}
