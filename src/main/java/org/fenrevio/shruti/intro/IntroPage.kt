package org.fenrevio.shruti.intro

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import org.fenrevio.shruti.R
import org.fenrevio.shruti.permission.AudioPermissionHelper

/**
 * Superclass for all of the screens that the user may be presented with when using the intro of
 * the app.
 * @property introActivity The [IntroActivity] that is currently hosting the intro pages.
 * @property permissionsPresenter The [AudioPermissionHelper] to use, to ask for permission to
 * use the microphone.
 */
abstract class IntroPage internal constructor(protected val introActivity: IntroActivity, protected val permissionsPresenter: AudioPermissionHelper) : BaseObservable() {
    protected val context: Context = introActivity.applicationContext

    /**
     * Despite the name, this moves to the next intro page, not to the main screen.
     */
    fun openMainScreen() {
        introActivity.goToNextPage()
    }

    /**
     * Gets a value indicating whether the user has fulfilled the requirements of this page to
     * advance to the next.
     * @return True, if the user may advance to the next page of the app, otherwise false.
     */
    open val isReadyToAdvance: Boolean
        get() = false

    /**
     * By default the primary button advances one page; subclasses override it for permission or
     * completion.
     */
    open fun onPrimaryAction() {
        openMainScreen()
    }

    /**
     * Defaults to false; only ListenPage overrides it.
     */
    open val isPermissionRequestAllowed: Boolean
        get() = false

    /**
     * Gets the mandate text associated with this view model to present to the user on the
     * intro page. This defaults to an empty string, but can be overridden.
     */
    open val mandateText: String
        get() = ""

    /**
     * Gets the text of the action button.
     * @return The resource ID of the button text, suitable for use with [android.content.res.Resources].
     */
    @get:StringRes open val buttonResId: Int
        get() = R.string.intro_navigation_next

    /**
     * Each page must supply its own picture and title.
     */
    @get:DrawableRes abstract val imageResId: Int

    @get:StringRes abstract val titleResId: Int
}
