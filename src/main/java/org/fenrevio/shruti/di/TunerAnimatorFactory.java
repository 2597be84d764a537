package org.fenrevio.shruti.di;

import android.animation.ValueAnimator;

import org.fenrevio.shruti.tuner.TunerState;

/**
 * Supplies the Pa animator. The module instance is held directly, so every get() uses the same
 * TunerAnimations, while the tuner state is pulled fresh each time.
 */
public final class TunerAnimatorFactory implements d.b.c_2<ValueAnimator> {
  private final TunerAnimations tunerModule;

  private final h.a.a_2<TunerState> tunerProvider;

  public TunerAnimatorFactory(TunerAnimations tunerModule, h.a.a_2<TunerState> tunerProvider) {
    this.tunerModule = tunerModule;
    this.tunerProvider = tunerProvider;
  }

  public static TunerAnimatorFactory create(TunerAnimations tunerModule,
      h.a.a_2<TunerState> tunerProvider) {
    return new TunerAnimatorFactory(tunerModule, tunerProvider);
  }

  public static ValueAnimator provideTunerAnimator(TunerAnimations tunerModule, TunerState tuner) {
    ValueAnimator provided = tunerModule.createPaAnimator(tuner);
    d.b.f_2.e(provided);
    return provided;
  }

  @Override
  public ValueAnimator get() {
    return provideTunerAnimator(tunerModule, tunerProvider.get());
  }
}
