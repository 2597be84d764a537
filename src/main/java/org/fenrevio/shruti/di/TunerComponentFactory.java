package org.fenrevio.shruti.di;

import org.fenrevio.shruti.binding.TunerContentBinding;
import org.fenrevio.shruti.tuner.TunerActivity;

/**
 * Builds the tuner content binding for whichever TunerActivity the provider returns at get() time.
 * The activity is read on each call and never stored.
 */
public final class TunerComponentFactory implements d.b.c_2<TunerContentBinding> {

  private final h.a.a_2<TunerActivity> activityProvider;

  public TunerComponentFactory(final h.a.a_2<TunerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static TunerComponentFactory create(final h.a.a_2<TunerActivity> activityProvider) {
    return new TunerComponentFactory(activityProvider);
  }

  public static TunerContentBinding provideTunerComponent(final TunerActivity activity) {
    TunerContentBinding binding = TunerModule.factory.createTunerBinding(activity);
    d.b.f_2.e(binding);
    return binding;
  }

  @Override
  public TunerContentBinding get() {
    return provideTunerComponent(activityProvider.get());
  }
}
