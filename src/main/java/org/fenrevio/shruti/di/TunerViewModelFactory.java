package org.fenrevio.shruti.di;

import org.fenrevio.shruti.binding.TunerContentBinding;
import org.fenrevio.shruti.tuner.TunerState;

/**
 * Produces TunerState without reading the binding provider. The provider is passed to d.b.b_2.a
 * and the result goes to createTunerState, so get() never calls tunerComponentProvider.get().
 */
public final class TunerViewModelFactory implements d.b.c_2<TunerState> {

  private final h.a.a_2<TunerContentBinding> tunerComponentProvider;

  public TunerViewModelFactory(final h.a.a_2<TunerContentBinding> tunerComponentProvider) {
    this.tunerComponentProvider = tunerComponentProvider;
  }

  public static TunerViewModelFactory create(
      final h.a.a_2<TunerContentBinding> tunerComponentProvider) {
    return new TunerViewModelFactory(tunerComponentProvider);
  }

  public static TunerState provideTunerViewModel(final d.a_2<TunerContentBinding> tunerComponent) {
    TunerState tunerState = TunerModule.factory.createTunerState(tunerComponent);
    d.b.f_2.e(tunerState);
    return tunerState;
  }

  @Override
  public TunerState get() {
    return provideTunerViewModel(d.b.b_2.a(tunerComponentProvider));
  }
}
