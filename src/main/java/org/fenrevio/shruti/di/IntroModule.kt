/*
 * Supplies the intro screen's Dagger bindings: a new IntroPageState, the job tag string for this
 * screen, and four page objects. Each page gets the injected IntroActivity together with an
 * AudioPermissionHelper.
 */
package org.fenrevio.shruti.di

import dagger.Module
import dagger.Provides
import org.fenrevio.common.components.di.ActivityModule
import org.fenrevio.shruti.intro.IntroActivity
import org.fenrevio.shruti.intro.IntroPageState
import org.fenrevio.shruti.intro.KattaiPage
import org.fenrevio.shruti.intro.ListenPage
import org.fenrevio.shruti.intro.PlayPage
import org.fenrevio.shruti.intro.WelcomePage
import org.fenrevio.shruti.permission.AudioPermissionHelper

@Module
abstract class IntroModule : ActivityModule<IntroActivity>() {

    companion object Factory {

        /**
         * Unscoped, so Dagger builds a new IntroPageState for each injection point.
         */
        @Provides
        fun provideIntroHelper() = IntroPageState()

        /**
         * Any unqualified String request in this graph gets this value, including the
         * inventoryJobTag used by PremiumModule's fetch manager and job creator.
         */
        @Provides
        fun provideInventoryJobTag(): String = "inventory_fetcher_intro"

        /**
         * All four page providers pass the same pair to their constructor; this one builds a
         * KattaiPage.
         */
        @Provides
        fun providePresenter(
            introActivity: IntroActivity,
            permissionsPresenter: AudioPermissionHelper
        ): KattaiPage = KattaiPage(introActivity, permissionsPresenter)

        @Provides
        fun provideSlidesPresenter(
            introActivity: IntroActivity,
            permissionsPresenter: AudioPermissionHelper
        ): ListenPage = ListenPage(introActivity, permissionsPresenter)

        @Provides
        fun providePermissionsPresenter(
            introActivity: IntroActivity,
            permissionsPresenter: AudioPermissionHelper
        ): PlayPage = PlayPage(introActivity, permissionsPresenter)

        @Provides
        fun provideFinishPresenter(
            introActivity: IntroActivity,
            permissionsPresenter: AudioPermissionHelper
        ): WelcomePage = WelcomePage(introActivity, permissionsPresenter)
    }
}
