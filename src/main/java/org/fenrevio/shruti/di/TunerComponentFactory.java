/*
 * Gives Dagger a TunerContentBinding for a TunerActivity. get() reads the activity from its
 * provider, passes it to TunerModule.Factory.provideTunerBinding, then rejects a null binding.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.shruti.binding.TunerContentBinding;
import org.fenrevio.shruti.tuner.TunerActivity;

public final class TunerComponentFactory implements dagger.internal.Factory<TunerContentBinding> {

  private final javax.inject.Provider<TunerActivity> activityProvider;

  public TunerComponentFactory(final javax.inject.Provider<TunerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static TunerComponentFactory create(final javax.inject.Provider<TunerActivity> activityProvider) {
    return new TunerComponentFactory(activityProvider);
  }

  public static TunerContentBinding provideTunerComponent(final TunerActivity activity) {
    TunerContentBinding binding = TunerModule.Factory.provideTunerBinding(activity);
    dagger.internal.Preconditions.checkNotNullFromProvides(binding);
    return binding;
  }

  @Override
  public TunerContentBinding get() {
    // The binding is derived from whichever activity the provider returns at call time; nothing is
    // stored between calls.
    return provideTunerComponent(activityProvider.get());
  }
}
