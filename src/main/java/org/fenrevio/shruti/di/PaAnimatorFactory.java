/*
 * Creates the Pa ValueAnimator by calling createPaAnimator on a TunerAnimations instance with the
 * current TunerState.
 */
package org.fenrevio.shruti.di;

import android.animation.ValueAnimator;

import org.fenrevio.shruti.tuner.TunerState;

public final class PaAnimatorFactory implements dagger.internal.Factory<ValueAnimator> {
  /**
   * Held directly rather than through a provider, so every get() uses this same module instance;
   * only the TunerState is looked up again per call.
   */
  private final TunerAnimations tunerModule;

  private final javax.inject.Provider<TunerState> tunerProvider;

  public PaAnimatorFactory(TunerAnimations tunerModule, javax.inject.Provider<TunerState> tunerProvider) {
    this.tunerModule = tunerModule;
    this.tunerProvider = tunerProvider;
  }

  public static PaAnimatorFactory create(TunerAnimations tunerModule,
      javax.inject.Provider<TunerState> tunerProvider) {
    return new PaAnimatorFactory(tunerModule, tunerProvider);
  }

  public static ValueAnimator providePaAnimator(TunerAnimations tunerModule, TunerState tuner) {
    ValueAnimator provided = tunerModule.createPaAnimator(tuner);
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public ValueAnimator get() {
    return providePaAnimator(tunerModule, tunerProvider.get());
  }
}
