/*
 * Produces a TrialViewModel from a Context, a SubscriptionState and a SystemClock. get() resolves
 * the three providers in that order and passes them to the static provideTrialViewModel, which
 * calls the billing module and checks the result for null.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.trial.TrialViewModel;

/**
 * Builds a TrialViewModel through BillingModule.createTrialViewModel. This class keeps no
 * instance, so any sharing between get() calls depends on the module.
 */
public final class TrialViewModelFactory implements dagger.internal.Factory<TrialViewModel> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<SubscriptionState> storageProvider;

  /**
   * Despite its name, this provider yields a SystemClock. It has the same type as the clock
   * provider in SyncManagerFactory, so one binding can serve both.
   */
  private final javax.inject.Provider<SystemClock> settingsProvider;

  public TrialViewModelFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SubscriptionState> storageProvider, javax.inject.Provider<SystemClock> settingsProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TrialViewModel get() {
    return provideTrialViewModel(contextProvider.get(), storageProvider.get(), settingsProvider.get());
  }

  public static TrialViewModelFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SubscriptionState> storageProvider, javax.inject.Provider<SystemClock> settingsProvider) {
    return new TrialViewModelFactory(contextProvider, storageProvider, settingsProvider);
  }

  public static TrialViewModel provideTrialViewModel(Context context, SubscriptionState storage,
      SystemClock settings) {
    TrialViewModel model = BillingModule.BillingFactory.createTrialViewModel(context, storage, settings);
    // A null view model makes checkNotNullFromProvides throw a NullPointerException, so get()
    // never returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(model);
    return model;
  }
}
