/*
 * Builds a BottomSheetManager typed on PromptType and PromoRemoteConfig. get() takes one object
 * from each of seven providers and passes them, in a fixed order, to
 * PremiumModule.Companion.bottomSheetManager. Every get() call asks the providers again, so
 * whether the manager or its inputs are shared depends on how those providers are bound, not on
 * this class. create wraps a set of providers in a new factory. provideBottomSheet builds the
 * manager from objects that have already been resolved.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.bottomsheet.BottomSheetManager;
import org.fenrevio.common.components.billing.InAppInventory;
import org.fenrevio.common.components.cloud.FetchManager;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shruti.premium.PremiumBottomSheetViewModel;
import org.fenrevio.shruti.premium.TrialStatusViewModel;
import org.fenrevio.shruti.premiumdialog.PremiumPromoController;
import org.fenrevio.shruti.promo.PromptType;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomSheetManagerFactory
    implements Factory<BottomSheetManager<PromptType, PromoRemoteConfig>> {
  /**
   * The seven provider fields are matched to provideBottomSheet's parameters by position only, and
   * their names differ from those parameters: ragaProvider feeds offer, fetchManagerProvider feeds
   * delegate and tunerProvider feeds decision.
   */
  private final Provider<PremiumBottomSheetViewModel> premiumProvider;

  private final Provider<TrialStatusViewModel> trialStatusProvider;

  private final Provider<TrialViewModel> trialProvider;

  private final Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragaProvider;

  private final Provider<InAppInventory> cacheProvider;

  private final Provider<FetchManager<PromptType, PromoRemoteConfig>> fetchManagerProvider;

  private final Provider<PremiumPromoController> tunerProvider;

  public BottomSheetManagerFactory(
      Provider<PremiumBottomSheetViewModel> premiumProvider,
      Provider<TrialStatusViewModel> trialStatusProvider,
      Provider<TrialViewModel> trialProvider,
      Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragaProvider,
      Provider<InAppInventory> cacheProvider,
      Provider<FetchManager<PromptType, PromoRemoteConfig>> fetchManagerProvider,
      Provider<PremiumPromoController> tunerProvider) {
    this.premiumProvider = premiumProvider;
    this.trialStatusProvider = trialStatusProvider;
    this.trialProvider = trialProvider;
    this.ragaProvider = ragaProvider;
    this.cacheProvider = cacheProvider;
    this.fetchManagerProvider = fetchManagerProvider;
    this.tunerProvider = tunerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved in field order. If any
   * provider throws, the exception leaves get() before the module method is called.
   */
  @Override
  public BottomSheetManager<PromptType, PromoRemoteConfig> get() {
    return provideBottomSheet(
        premiumProvider.get(),
        trialStatusProvider.get(),
        trialProvider.get(),
        ragaProvider.get(),
        cacheProvider.get(),
        fetchManagerProvider.get(),
        tunerProvider.get());
  }

  public static BottomSheetManagerFactory create(
      Provider<PremiumBottomSheetViewModel> premiumProvider,
      Provider<TrialStatusViewModel> trialStatusProvider,
      Provider<TrialViewModel> trialProvider,
      Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragaProvider,
      Provider<InAppInventory> cacheProvider,
      Provider<FetchManager<PromptType, PromoRemoteConfig>> fetchManagerProvider,
      Provider<PremiumPromoController> tunerProvider) {
    return new BottomSheetManagerFactory(premiumProvider, trialStatusProvider, trialProvider, ragaProvider, cacheProvider, fetchManagerProvider, tunerProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when bottomSheetManager returns null, so
   * this method never returns a null manager.
   */
  public static BottomSheetManager<PromptType, PromoRemoteConfig> provideBottomSheet(
      PremiumBottomSheetViewModel premium,
      TrialStatusViewModel trialStatus,
      TrialViewModel trial,
      PurchaseViewModel<PromptType, PromoRemoteConfig> offer,
      InAppInventory cache,
      FetchManager<PromptType, PromoRemoteConfig> delegate,
      PremiumPromoController decision) {
    return Preconditions.checkNotNullFromProvides(PremiumModule.Companion.bottomSheetManager(premium, trialStatus, trial, offer, cache, delegate, decision));
  }
}
