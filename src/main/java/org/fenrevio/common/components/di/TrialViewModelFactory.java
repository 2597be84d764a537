package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.trial.TrialViewModel;

/**
 * Builds a TrialViewModel through BillingModule.provideTrialViewModel. This class keeps no
 * instance, so any sharing between get() calls depends on the module.
 */
public final class TrialViewModelFactory implements d.b.c_2<TrialViewModel> {
  private final h.a.a_2<Context> contextProvider;

  private final h.a.a_2<SubscriptionState> storageProvider;

  private final h.a.a_2<SystemClock> settingsProvider;

  public TrialViewModelFactory(h.a.a_2<Context> contextProvider,
      h.a.a_2<SubscriptionState> storageProvider, h.a.a_2<SystemClock> settingsProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TrialViewModel get() {
    // Providers are read left to right, Context first, and settingsProvider supplies a
    // SystemClock.
    return provideTrialViewModel(contextProvider.get(), storageProvider.get(), settingsProvider.get());
  }

  public static TrialViewModelFactory create(h.a.a_2<Context> contextProvider,
      h.a.a_2<SubscriptionState> storageProvider, h.a.a_2<SystemClock> settingsProvider) {
    return new TrialViewModelFactory(contextProvider, storageProvider, settingsProvider);
  }

  public static TrialViewModel provideTrialViewModel(Context context, SubscriptionState storage,
      SystemClock settings) {
    TrialViewModel model = BillingModule.INSTANCE.provideTrialViewModel(context, storage, settings);
    d.b.f_2.e(model);
    return model;
  }
}
