package org.fenrevio.shruti.di;

import org.fenrevio.common.components.cloud.FetchManager;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.common.components.trial.TrialManager;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

/**
 * Builds the FetchManager from seven sources. Nothing is cached here: each get() pulls a value
 * from every source and calls the premium module again, so any sharing of the result has to come
 * from the sources or the module.
 */
public final class FetchManagerFactory implements d.b.c_2<FetchManager<PromptType, PromoRemoteConfig>> {
  private final h.a.a_2<SubscriptionState> localStorageProvider;

  private final h.a.a_2<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider;

  private final h.a.a_2<OfferManager<PromptType, PromoRemoteConfig>> offerProvider;

  private final h.a.a_2<com.evernote.android.job.e_2> jobManagerProvider;

  private final h.a.a_2<String> keyProvider;

  private final h.a.a_2<TrialManager<PromptType, PromoRemoteConfig>> trialProvider;

  private final h.a.a_2<TrialViewModel> trialViewModelProvider;

  public FetchManagerFactory(h.a.a_2<SubscriptionState> localStorageProvider,
      h.a.a_2<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider,
      h.a.a_2<OfferManager<PromptType, PromoRemoteConfig>> offerProvider,
      h.a.a_2<com.evernote.android.job.e_2> jobManagerProvider,
      h.a.a_2<String> keyProvider, h.a.a_2<TrialManager<PromptType, PromoRemoteConfig>> trialProvider,
      h.a.a_2<TrialViewModel> trialViewModelProvider) {
    this.localStorageProvider = localStorageProvider;
    this.ragasiyamProvider = ragasiyamProvider;
    this.offerProvider = offerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.keyProvider = keyProvider;
    this.trialProvider = trialProvider;
    this.trialViewModelProvider = trialViewModelProvider;
  }

  public static FetchManagerFactory create(h.a.a_2<SubscriptionState> localStorageProvider,
      h.a.a_2<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider,
      h.a.a_2<OfferManager<PromptType, PromoRemoteConfig>> offerProvider,
      h.a.a_2<com.evernote.android.job.e_2> jobManagerProvider,
      h.a.a_2<String> keyProvider, h.a.a_2<TrialManager<PromptType, PromoRemoteConfig>> trialProvider,
      h.a.a_2<TrialViewModel> trialViewModelProvider) {
    return new FetchManagerFactory(localStorageProvider, ragasiyamProvider, offerProvider, jobManagerProvider, keyProvider, trialProvider, trialViewModelProvider);
  }

  /**
   * Static so callers already holding the values can skip the sources. The argument order must
   * match PremiumModule.factory.provideFetchManager exactly.
   */
  public static FetchManager<PromptType, PromoRemoteConfig> provideFetchManager(
      SubscriptionState localStorage,
      PurchaseViewModel<PromptType, PromoRemoteConfig> ragasiyam,
      OfferManager<PromptType, PromoRemoteConfig> offer, com.evernote.android.job.e_2 jobManager,
      String key, TrialManager<PromptType, PromoRemoteConfig> trial, TrialViewModel trialViewModel) {
    FetchManager<PromptType, PromoRemoteConfig> provided = PremiumModule.factory.provideFetchManager(localStorage, ragasiyam, offer, jobManager, key, trial, trialViewModel);
    // The return value of this call is discarded; the object handed back is always the one the
    // module produced.
    d.b.f_2.e(provided);
    return provided;
  }

  @Override
  public FetchManager<PromptType, PromoRemoteConfig> get() {
    // Java evaluates arguments left to right, so the sources are queried in constructor order,
    // from local storage first to the trial view model last.
    return provideFetchManager(localStorageProvider.get(), ragasiyamProvider.get(), offerProvider.get(), jobManagerProvider.get(), keyProvider.get(), trialProvider.get(), trialViewModelProvider.get());
  }
}
