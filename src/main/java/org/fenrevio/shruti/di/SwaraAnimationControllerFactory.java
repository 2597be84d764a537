/*
 * Builds a SwaraAnimationController for Dagger by passing a TunerState and four ValueAnimators to
 * the TunerAnimations module. The constructor, and create, which only calls it, store the module
 * and five providers. Each get() reads every provider once and hands the values to the static
 * provideTuner. provideTuner delegates to createAnimationSet and rejects a null result.
 */
package org.fenrevio.shruti.di;

import android.animation.ValueAnimator;

import org.fenrevio.shruti.tuner.SwaraAnimationController;
import org.fenrevio.shruti.tuner.TunerState;

public final class SwaraAnimationControllerFactory implements dagger.internal.Factory<SwaraAnimationController> {
  /**
   * The module whose createAnimationSet does the building; the same instance serves every get()
   * call and is not read from a provider.
   */
  private final TunerAnimations tunerModule;

  private final javax.inject.Provider<TunerState> tunerProvider;

  private final javax.inject.Provider<ValueAnimator> pulseAnimatorProvider;

  private final javax.inject.Provider<ValueAnimator> saAnimatorProvider;

  private final javax.inject.Provider<ValueAnimator> paAnimatorProvider;

  private final javax.inject.Provider<ValueAnimator> fadeAnimatorProvider;

  public SwaraAnimationControllerFactory(TunerAnimations tunerModule, javax.inject.Provider<TunerState> tunerProvider,
      javax.inject.Provider<ValueAnimator> pulseAnimatorProvider, javax.inject.Provider<ValueAnimator> saAnimatorProvider,
      javax.inject.Provider<ValueAnimator> paAnimatorProvider, javax.inject.Provider<ValueAnimator> fadeAnimatorProvider) {
    this.tunerModule = tunerModule;
    this.tunerProvider = tunerProvider;
    this.pulseAnimatorProvider = pulseAnimatorProvider;
    this.saAnimatorProvider = saAnimatorProvider;
    this.paAnimatorProvider = paAnimatorProvider;
    this.fadeAnimatorProvider = fadeAnimatorProvider;
  }

  public static SwaraAnimationControllerFactory create(TunerAnimations tunerModule, javax.inject.Provider<TunerState> tunerProvider,
      javax.inject.Provider<ValueAnimator> pulseAnimatorProvider, javax.inject.Provider<ValueAnimator> saAnimatorProvider,
      javax.inject.Provider<ValueAnimator> paAnimatorProvider, javax.inject.Provider<ValueAnimator> fadeAnimatorProvider) {
    return new SwaraAnimationControllerFactory(tunerModule, tunerProvider, pulseAnimatorProvider, saAnimatorProvider, paAnimatorProvider, fadeAnimatorProvider);
  }

  public static SwaraAnimationController provideTuner(TunerAnimations tunerModule, TunerState tuner,
      ValueAnimator pulseAnimator, ValueAnimator saAnimator, ValueAnimator paAnimator,
      ValueAnimator fadeAnimator) {
    // The order must stay pulse, sa, pa, fade to match createAnimationSet. A reorder
    // would still compile and give the animators the wrong roles.
    SwaraAnimationController provided = tunerModule.createAnimationSet(tuner, pulseAnimator, saAnimator, paAnimator, fadeAnimator);
    // Throws if createAnimationSet returned null, so get() never hands null to its caller.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public SwaraAnimationController get() {
    // The providers are read again on every call, in argument order: tuner, pulse, sa, pa, fade.
    // Whether the animators are shared between controllers therefore depends on those providers.
    return provideTuner(tunerModule, tunerProvider.get(), pulseAnimatorProvider.get(), saAnimatorProvider.get(), paAnimatorProvider.get(), fadeAnimatorProvider.get());
  }
}
