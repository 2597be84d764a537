package org.fenrevio.shruti.di;

import android.animation.ValueAnimator;

import org.fenrevio.shruti.tuner.TunerState;

/**
 * Supplies the Sa animator. It returns the same ValueAnimator type as the Pa factory, so only the
 * wiring keeps the two from being swapped when fed into
 * SwaraAnimationControllerFactory.
 */
public final class SaAnimatorFactory implements dagger.internal.Factory<ValueAnimator> {
  private final TunerAnimations tunerModule;

  private final javax.inject.Provider<TunerState> tunerProvider;

  public SaAnimatorFactory(TunerAnimations tunerModule, javax.inject.Provider<TunerState> tunerProvider) {
    this.tunerModule = tunerModule;
    this.tunerProvider = tunerProvider;
  }

  public static SaAnimatorFactory create(TunerAnimations tunerModule,
      javax.inject.Provider<TunerState> tunerProvider) {
    return new SaAnimatorFactory(tunerModule, tunerProvider);
  }

  public static ValueAnimator provideSaAnimator(TunerAnimations tunerModule,
      TunerState tuner) {
    ValueAnimator provided = tunerModule.createSaAnimator(tuner);
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public ValueAnimator get() {
    return provideSaAnimator(tunerModule, tunerProvider.get());
  }
}
