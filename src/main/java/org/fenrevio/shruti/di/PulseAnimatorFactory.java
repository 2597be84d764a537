/*
 * Supplies the pulse ValueAnimator by passing the current TunerState to
 * TunerAnimations.createPulseAnimator. The TunerAnimations instance is held directly, while the
 * TunerState comes from its provider on each get() call.
 */
package org.fenrevio.shruti.di;

import android.animation.ValueAnimator;

import org.fenrevio.shruti.tuner.TunerState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PulseAnimatorFactory implements Factory<ValueAnimator> {
  private final TunerAnimations module;

  private final Provider<TunerState> tunerProvider;

  public PulseAnimatorFactory(
      TunerAnimations module,
      Provider<TunerState> tunerProvider) {
    this.module = module;
    this.tunerProvider = tunerProvider;
  }

  @Override
  public ValueAnimator get() {
    return providePulseAnimator(module, tunerProvider.get());
  }

  public static PulseAnimatorFactory create(
      TunerAnimations module,
      Provider<TunerState> tunerProvider) {
    return new PulseAnimatorFactory(module, tunerProvider);
  }

  /**
   * createPulseAnimator returns null when the state has no pulse view. checkNotNullFromProvides
   * then throws NullPointerException, so injection fails instead of handing out a null animator.
   */
  public static ValueAnimator providePulseAnimator(
      TunerAnimations instance,
      TunerState state) {
    return Preconditions.checkNotNullFromProvides(instance.createPulseAnimator(state));
  }
}
