/*
 * Supplies a TrialStatusViewModel by reading a Context, a User, a TrialViewModel and an
 * InAppInventory from four providers and passing them to
 * PremiumModule.Companion.trialStatusViewModel. The providers are kept from construction. Each
 * get() reads all four and calls the module again, with no caching in this class, and a null
 * result is rejected with NullPointerException.
 */
package org.fenrevio.shruti.di;

import android.content.Context;

import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shruti.premium.TrialStatusViewModel;

public final class TrialStatusViewModelFactory implements dagger.internal.Factory<TrialStatusViewModel> {

  /**
   * Supplies the Context, first argument.
   */
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the User, second argument.
   */
  private final javax.inject.Provider<org.fenrevio.common.components.ragasiyam.User> ragasiyamProvider;

  /**
   * Supplies the TrialViewModel, third argument.
   */
  private final javax.inject.Provider<TrialViewModel> trialViewModelProvider;

  /**
   * Supplies the InAppInventory, fourth argument.
   */
  private final javax.inject.Provider<org.fenrevio.common.components.billing.InAppInventory> settingsProvider;

  public TrialStatusViewModelFactory(final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<org.fenrevio.common.components.ragasiyam.User> ragasiyamProvider,
      final javax.inject.Provider<TrialViewModel> trialViewModelProvider,
      final javax.inject.Provider<org.fenrevio.common.components.billing.InAppInventory> settingsProvider) {
    this.contextProvider = contextProvider;
    this.ragasiyamProvider = ragasiyamProvider;
    this.trialViewModelProvider = trialViewModelProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Mirrors the constructor's parameter order; both must change together.
   */
  public static TrialStatusViewModelFactory create(
      final javax.inject.Provider<Context> contextProvider,
      final javax.inject.Provider<org.fenrevio.common.components.ragasiyam.User> ragasiyamProvider,
      final javax.inject.Provider<TrialViewModel> trialViewModelProvider,
      final javax.inject.Provider<org.fenrevio.common.components.billing.InAppInventory> settingsProvider) {
    return new TrialStatusViewModelFactory(contextProvider, ragasiyamProvider, trialViewModelProvider, settingsProvider);
  }

  /**
   * Static, so a view model can be built from ready values without a factory instance. Argument
   * order must match trialStatusViewModel.
   */
  public static TrialStatusViewModel provideTrialStatusViewModel(final Context context,
      final org.fenrevio.common.components.ragasiyam.User ragasiyam, final TrialViewModel trialViewModel,
      final org.fenrevio.common.components.billing.InAppInventory settings) {
    TrialStatusViewModel trialStatusViewModel = PremiumModule.Companion.trialStatusViewModel(context, ragasiyam, trialViewModel, settings);
    // A null view model from the module throws NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(trialStatusViewModel);
    return trialStatusViewModel;
  }

  @Override
  public TrialStatusViewModel get() {
    // Arguments are read left to right, context first. The four values go to
    // provideTrialStatusViewModel in the same slots in which the constructor received their
    // providers.
    return provideTrialStatusViewModel(contextProvider.get(), ragasiyamProvider.get(), trialViewModelProvider.get(), settingsProvider.get());
  }
}
