/*
 * Provides the tuner screen's graph: the TunerViewModel with its audio, volume, playback,
 * event-bus and user collaborators, the activity's content binding, and a TunerState. TunerState
 * reads that binding lazily, and the module also sets the String job tag for this screen.
 */
package org.fenrevio.shruti.di

import android.content.Context
import dagger.Lazy
import dagger.Module
import dagger.Provides
import org.greenrobot.eventbus.EventBus
import org.fenrevio.common.audio.kattai.TuningPresenter
import org.fenrevio.common.audio.playback.PlaybackStateHolder
import org.fenrevio.common.audio.tuner.TunerController
import org.fenrevio.common.audio.volume.VolumeViewModel
import org.fenrevio.common.components.di.ActivityModule
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.shruti.binding.TunerContentBinding
import org.fenrevio.shruti.tuner.SwaraAnimationController
import org.fenrevio.shruti.tuner.TunerActivity
import org.fenrevio.shruti.tuner.TunerState
import org.fenrevio.shruti.tuner.TunerViewModel

@Module
abstract class TunerModule : ActivityModule<TunerActivity>() {

    companion object Factory {

        /**
         * SwaraAnimationController arrives as Lazy, so it is created on the first get() call, and
         * later get() calls on that Lazy return the same instance.
         */
        @Provides
        fun provideViewModel(
                context: Context,
                audioEngine: TunerController,
                kattaiPresenter: TuningPresenter,
                appVolumeManager: VolumeViewModel,
                tunerAnimator: Lazy<SwaraAnimationController>,
                audioEventBus: EventBus,
                playbackStatusVM: PlaybackStateHolder,
                user: User
        ): TunerViewModel {
            return TunerViewModel(context, audioEngine, kattaiPresenter, appVolumeManager,
                    tunerAnimator, audioEventBus, playbackStatusVM, user)
        }

        /**
         * Reads the activity's binding property at the moment of provision, so it returns whatever
         * the activity holds there at that time.
         */
        @Provides
        fun provideTunerBinding(tunerActivity: TunerActivity): TunerContentBinding = tunerActivity.binding

        /**
         * The Lazy defers provideTunerBinding, and with it the read of tunerActivity.binding,
         * until TunerState first calls get().
         */
        @Provides
        fun provideTunerState(tunerBinding: Lazy<TunerContentBinding>) = TunerState(tunerBinding)

        /**
         * The unqualified String becomes the job tag for PremiumModule's FetchManager and
         * JobCreator when both modules share a component, which keeps tuner jobs separate from the
         * intro's tag.
         */
        @Provides
        fun provideInventoryJobTag(): String = "inventory_fetcher_tuner"
    }
}
