package org.fenrevio.shruti.di;

import android.animation.ValueAnimator;

import org.fenrevio.shruti.tuner.TunerState;

/**
 * Supplies the Sa animator. It returns the same ValueAnimator type as the Pa factory, so only the
 * wiring keeps the two from being swapped when fed into TunerFactory.
 */
public final class TunerSecondAnimatorFactory implements d.b.c_2<ValueAnimator> {
  private final TunerAnimations tunerModule;

  private final h.a.a_2<TunerState> tunerProvider;

  public TunerSecondAnimatorFactory(TunerAnimations tunerModule, h.a.a_2<TunerState> tunerProvider) {
    this.tunerModule = tunerModule;
    this.tunerProvider = tunerProvider;
  }

  public static TunerSecondAnimatorFactory create(TunerAnimations tunerModule,
      h.a.a_2<TunerState> tunerProvider) {
    return new TunerSecondAnimatorFactory(tunerModule, tunerProvider);
  }

  public static ValueAnimator provideTunerSecondAnimator(TunerAnimations tunerModule,
      TunerState tuner) {
    ValueAnimator provided = tunerModule.createSaAnimator(tuner);
    d.b.f_2.e(provided);
    return provided;
  }

  @Override
  public ValueAnimator get() {
    return provideTunerSecondAnimator(tunerModule, tunerProvider.get());
  }
}
