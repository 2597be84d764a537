/*
 * Assembles a FetchManager over PromptType and PromoRemoteConfig from seven inputs: subscription
 * state, a purchase view model, an offer manager, a JobCreator, a String key, a trial manager and
 * a trial view model. get() resolves all seven providers and forwards them to the static
 * provideFetchManager. That method delegates to PremiumModule.Companion.inventoryChecker and
 * rejects a null result. The JobCreator parameter has the type JobManagerFactory supplies, and
 * both factories take the same PurchaseViewModel and String types.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.cloud.FetchManager;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.common.components.trial.TrialManager;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

public final class FetchManagerFactory implements dagger.internal.Factory<FetchManager<PromptType, PromoRemoteConfig>> {
  private final javax.inject.Provider<SubscriptionState> localStorageProvider;

  private final javax.inject.Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider;

  private final javax.inject.Provider<OfferManager<PromptType, PromoRemoteConfig>> offerProvider;

  private final javax.inject.Provider<com.evernote.android.job.JobCreator> jobManagerProvider;

  /**
   * Typed only as a plain String, so the value it yields is whichever String binding is wired in;
   * no content is checked here.
   */
  private final javax.inject.Provider<String> keyProvider;

  private final javax.inject.Provider<TrialManager<PromptType, PromoRemoteConfig>> trialProvider;

  private final javax.inject.Provider<TrialViewModel> trialViewModelProvider;

  /**
   * Only stores the seven providers. None is called until get(), so creating the factory does not
   * build any dependency.
   */
  public FetchManagerFactory(javax.inject.Provider<SubscriptionState> localStorageProvider,
      javax.inject.Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider,
      javax.inject.Provider<OfferManager<PromptType, PromoRemoteConfig>> offerProvider,
      javax.inject.Provider<com.evernote.android.job.JobCreator> jobManagerProvider,
      javax.inject.Provider<String> keyProvider, javax.inject.Provider<TrialManager<PromptType, PromoRemoteConfig>> trialProvider,
      javax.inject.Provider<TrialViewModel> trialViewModelProvider) {
    this.localStorageProvider = localStorageProvider;
    this.ragasiyamProvider = ragasiyamProvider;
    this.offerProvider = offerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.keyProvider = keyProvider;
    this.trialProvider = trialProvider;
    this.trialViewModelProvider = trialViewModelProvider;
  }

  public static FetchManagerFactory create(javax.inject.Provider<SubscriptionState> localStorageProvider,
      javax.inject.Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider,
      javax.inject.Provider<OfferManager<PromptType, PromoRemoteConfig>> offerProvider,
      javax.inject.Provider<com.evernote.android.job.JobCreator> jobManagerProvider,
      javax.inject.Provider<String> keyProvider, javax.inject.Provider<TrialManager<PromptType, PromoRemoteConfig>> trialProvider,
      javax.inject.Provider<TrialViewModel> trialViewModelProvider) {
    return new FetchManagerFactory(localStorageProvider, ragasiyamProvider, offerProvider, jobManagerProvider, keyProvider, trialProvider, trialViewModelProvider);
  }

  /**
   * Static so callers already holding the values can skip the sources. The argument order must
   * match PremiumModule.Companion.inventoryChecker exactly.
   */
  public static FetchManager<PromptType, PromoRemoteConfig> provideFetchManager(
      SubscriptionState localStorage,
      PurchaseViewModel<PromptType, PromoRemoteConfig> ragasiyam,
      OfferManager<PromptType, PromoRemoteConfig> offer, com.evernote.android.job.JobCreator jobManager,
      String key, TrialManager<PromptType, PromoRemoteConfig> trial, TrialViewModel trialViewModel) {
    FetchManager<PromptType, PromoRemoteConfig> provided = PremiumModule.Companion.inventoryChecker(localStorage, ragasiyam, offer, jobManager, key, trial, trialViewModel);
    // A null from inventoryChecker makes this throw a NullPointerException instead of returning a
    // null FetchManager.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public FetchManager<PromptType, PromoRemoteConfig> get() {
    // Java evaluates arguments left to right, so the providers are resolved in declaration order,
    // from local storage to the trial view model. If one throws, the later providers are never
    // called and no FetchManager is built.
    return provideFetchManager(localStorageProvider.get(), ragasiyamProvider.get(), offerProvider.get(), jobManagerProvider.get(), keyProvider.get(), trialProvider.get(), trialViewModelProvider.get());
  }
}
