package org.fenrevio.shruti.di;

import org.fenrevio.shruti.binding.TunerContentBinding;
import org.fenrevio.shruti.tuner.TunerState;

/**
 * Produces TunerState without reading the binding provider. The provider is passed to dagger.internal.DoubleCheck.lazy
 * and the result goes to provideTunerController, so get() never calls tunerComponentProvider.get().
 */
public final class TunerViewModelFactory implements dagger.internal.Factory<TunerState> {

  private final javax.inject.Provider<TunerContentBinding> tunerComponentProvider;

  public TunerViewModelFactory(final javax.inject.Provider<TunerContentBinding> tunerComponentProvider) {
    this.tunerComponentProvider = tunerComponentProvider;
  }

  public static TunerViewModelFactory create(
      final javax.inject.Provider<TunerContentBinding> tunerComponentProvider) {
    return new TunerViewModelFactory(tunerComponentProvider);
  }

  public static TunerState provideTunerViewModel(final dagger.Lazy<TunerContentBinding> tunerComponent) {
    TunerState tunerState = TunerModule.Factory.provideTunerController(tunerComponent);
    dagger.internal.Preconditions.checkNotNullFromProvides(tunerState);
    return tunerState;
  }

  @Override
  public TunerState get() {
    return provideTunerViewModel(dagger.internal.DoubleCheck.lazy(tunerComponentProvider));
  }
}
