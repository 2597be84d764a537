package org.fenrevio.shruti.di;

import android.animation.ValueAnimator;

import org.fenrevio.shruti.tuner.SwaraAnimationController;
import org.fenrevio.shruti.tuner.TunerState;

/**
 * Assembles the swara animation controller from one tuner state and four animators, using the same
 * TunerAnimations instance on every call.
 */
public final class TunerFactory implements dagger.internal.Factory<SwaraAnimationController> {
  private final TunerAnimations tunerModule;

  private final javax.inject.Provider<TunerState> tunerProvider;

  /**
   * All four animator sources share the type ValueAnimator, so the compiler cannot catch two being
   * swapped. Their positions decide which slot of createAnimationSet each animator fills.
   */
  private final javax.inject.Provider<ValueAnimator> firstAnimatorProvider;

  private final javax.inject.Provider<ValueAnimator> secondAnimatorProvider;

  private final javax.inject.Provider<ValueAnimator> thirdAnimatorProvider;

  private final javax.inject.Provider<ValueAnimator> fourthAnimatorProvider;

  public TunerFactory(TunerAnimations tunerModule, javax.inject.Provider<TunerState> tunerProvider,
      javax.inject.Provider<ValueAnimator> firstAnimatorProvider, javax.inject.Provider<ValueAnimator> secondAnimatorProvider,
      javax.inject.Provider<ValueAnimator> thirdAnimatorProvider, javax.inject.Provider<ValueAnimator> fourthAnimatorProvider) {
    this.tunerModule = tunerModule;
    this.tunerProvider = tunerProvider;
    this.firstAnimatorProvider = firstAnimatorProvider;
    this.secondAnimatorProvider = secondAnimatorProvider;
    this.thirdAnimatorProvider = thirdAnimatorProvider;
    this.fourthAnimatorProvider = fourthAnimatorProvider;
  }

  public static TunerFactory create(TunerAnimations tunerModule, javax.inject.Provider<TunerState> tunerProvider,
      javax.inject.Provider<ValueAnimator> firstAnimatorProvider, javax.inject.Provider<ValueAnimator> secondAnimatorProvider,
      javax.inject.Provider<ValueAnimator> thirdAnimatorProvider, javax.inject.Provider<ValueAnimator> fourthAnimatorProvider) {
    return new TunerFactory(tunerModule, tunerProvider, firstAnimatorProvider, secondAnimatorProvider, thirdAnimatorProvider, fourthAnimatorProvider);
  }

  public static SwaraAnimationController provideTuner(TunerAnimations tunerModule, TunerState tuner,
      ValueAnimator firstAnimator, ValueAnimator secondAnimator, ValueAnimator thirdAnimator,
      ValueAnimator fourthAnimator) {
    // The order must stay first, second, third, fourth to match createAnimationSet. A reorder
    // would still compile and give the animators the wrong roles.
    SwaraAnimationController provided = tunerModule.createAnimationSet(tuner, firstAnimator, secondAnimator, thirdAnimator, fourthAnimator);
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public SwaraAnimationController get() {
    // Every animator source is asked on each call, so whether the controller shares animators with
    // other users depends on those sources.
    return provideTuner(tunerModule, tunerProvider.get(), firstAnimatorProvider.get(), secondAnimatorProvider.get(), thirdAnimatorProvider.get(), fourthAnimatorProvider.get());
  }
}
