package org.fenrevio.shruti.di;

import org.fenrevio.shruti.binding.TunerContentBinding;
import org.fenrevio.shruti.tuner.TunerState;

/**
 * Produces TunerState without reading the binding provider. The provider is passed to dagger.internal.DoubleCheck.lazy
 * and the result goes to provideTunerState, so get() never calls tunerComponentProvider.get().
 */
public final class TunerStateFactory implements dagger.internal.Factory<TunerState> {

  private final javax.inject.Provider<TunerContentBinding> tunerComponentProvider;

  public TunerStateFactory(final javax.inject.Provider<TunerContentBinding> tunerComponentProvider) {
    this.tunerComponentProvider = tunerComponentProvider;
  }

  public static TunerStateFactory create(
      final javax.inject.Provider<TunerContentBinding> tunerComponentProvider) {
    return new TunerStateFactory(tunerComponentProvider);
  }

  public static TunerState provideTunerState(final dagger.Lazy<TunerContentBinding> tunerComponent) {
    TunerState tunerState = TunerModule.Factory.provideTunerState(tunerComponent);
    dagger.internal.Preconditions.checkNotNullFromProvides(tunerState);
    return tunerState;
  }

  @Override
  public TunerState get() {
    return provideTunerState(dagger.internal.DoubleCheck.lazy(tunerComponentProvider));
  }
}
