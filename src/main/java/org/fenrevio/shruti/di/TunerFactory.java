package org.fenrevio.shruti.di;

import android.animation.ValueAnimator;

import org.fenrevio.shruti.tuner.SwaraAnimationController;
import org.fenrevio.shruti.tuner.TunerState;

/**
 * Assembles the swara animation controller from one tuner state and four animators, using the same
 * TunerAnimations instance on every call.
 */
public final class TunerFactory implements d.b.c_2<SwaraAnimationController> {
  private final TunerAnimations tunerModule;

  private final h.a.a_2<TunerState> tunerProvider;

  /**
   * All four animator sources share the type ValueAnimator, so the compiler cannot catch two being
   * swapped. Their positions decide which slot of createAnimationSet each animator fills.
   */
  private final h.a.a_2<ValueAnimator> firstAnimatorProvider;

  private final h.a.a_2<ValueAnimator> secondAnimatorProvider;

  private final h.a.a_2<ValueAnimator> thirdAnimatorProvider;

  private final h.a.a_2<ValueAnimator> fourthAnimatorProvider;

  public TunerFactory(TunerAnimations tunerModule, h.a.a_2<TunerState> tunerProvider,
      h.a.a_2<ValueAnimator> firstAnimatorProvider, h.a.a_2<ValueAnimator> secondAnimatorProvider,
      h.a.a_2<ValueAnimator> thirdAnimatorProvider, h.a.a_2<ValueAnimator> fourthAnimatorProvider) {
    this.tunerModule = tunerModule;
    this.tunerProvider = tunerProvider;
    this.firstAnimatorProvider = firstAnimatorProvider;
    this.secondAnimatorProvider = secondAnimatorProvider;
    this.thirdAnimatorProvider = thirdAnimatorProvider;
    this.fourthAnimatorProvider = fourthAnimatorProvider;
  }

  public static TunerFactory create(TunerAnimations tunerModule, h.a.a_2<TunerState> tunerProvider,
      h.a.a_2<ValueAnimator> firstAnimatorProvider, h.a.a_2<ValueAnimator> secondAnimatorProvider,
      h.a.a_2<ValueAnimator> thirdAnimatorProvider, h.a.a_2<ValueAnimator> fourthAnimatorProvider) {
    return new TunerFactory(tunerModule, tunerProvider, firstAnimatorProvider, secondAnimatorProvider, thirdAnimatorProvider, fourthAnimatorProvider);
  }

  public static SwaraAnimationController provideTuner(TunerAnimations tunerModule, TunerState tuner,
      ValueAnimator firstAnimator, ValueAnimator secondAnimator, ValueAnimator thirdAnimator,
      ValueAnimator fourthAnimator) {
    // The order must stay first, second, third, fourth to match createAnimationSet. A reorder
    // would still compile and give the animators the wrong roles.
    SwaraAnimationController provided = tunerModule.createAnimationSet(tuner, firstAnimator, secondAnimator, thirdAnimator, fourthAnimator);
    d.b.f_2.e(provided);
    return provided;
  }

  @Override
  public SwaraAnimationController get() {
    // Every animator source is asked on each call, so whether the controller shares animators with
    // other users depends on those sources.
    return provideTuner(tunerModule, tunerProvider.get(), firstAnimatorProvider.get(), secondAnimatorProvider.get(), thirdAnimatorProvider.get(), fourthAnimatorProvider.get());
  }
}
