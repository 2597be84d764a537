package org.fenrevio.shruti.di;

import android.animation.ValueAnimator;

import org.fenrevio.shruti.tuner.TunerState;

/**
 * Supplies the Sa animator. It returns the same ValueAnimator type as the Pa factory, so only the
 * wiring keeps the two from being swapped when fed into TunerFactory.
 */
public final class TunerSecondAnimatorFactory implements dagger.internal.Factory<ValueAnimator> {
  private final TunerAnimations tunerModule;

  private final javax.inject.Provider<TunerState> tunerProvider;

  public TunerSecondAnimatorFactory(TunerAnimations tunerModule, javax.inject.Provider<TunerState> tunerProvider) {
    this.tunerModule = tunerModule;
    this.tunerProvider = tunerProvider;
  }

  public static TunerSecondAnimatorFactory create(TunerAnimations tunerModule,
      javax.inject.Provider<TunerState> tunerProvider) {
    return new TunerSecondAnimatorFactory(tunerModule, tunerProvider);
  }

  public static ValueAnimator provideTunerSecondAnimator(TunerAnimations tunerModule,
      TunerState tuner) {
    ValueAnimator provided = tunerModule.createSaAnimator(tuner);
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public ValueAnimator get() {
    return provideTunerSecondAnimator(tunerModule, tunerProvider.get());
  }
}
