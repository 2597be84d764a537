/*
 * Supplies the fade ValueAnimator by passing the current TunerState to
 * TunerAnimations.createFadeAnimator. The TunerAnimations instance is held directly, while the
 * TunerState is taken from its provider on each get() call.
 */
package org.fenrevio.shruti.di;

import android.animation.ValueAnimator;

import org.fenrevio.shruti.tuner.TunerState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FadeAnimatorFactory implements Factory<ValueAnimator> {
  private final TunerAnimations module;

  private final Provider<TunerState> tunerProvider;

  public FadeAnimatorFactory(
      TunerAnimations module,
      Provider<TunerState> tunerProvider) {
    this.module = module;
    this.tunerProvider = tunerProvider;
  }

  @Override
  public ValueAnimator get() {
    return provideFadeAnimator(module, tunerProvider.get());
  }

  public static FadeAnimatorFactory create(
      TunerAnimations module,
      Provider<TunerState> tunerProvider) {
    return new FadeAnimatorFactory(module, tunerProvider);
  }

  /**
   * The result goes through checkNotNullFromProvides, so a null animator from createFadeAnimator
   * becomes a NullPointerException here.
   */
  public static ValueAnimator provideFadeAnimator(
      TunerAnimations instance,
      TunerState state) {
    return Preconditions.checkNotNullFromProvides(instance.createFadeAnimator(state));
  }
}
