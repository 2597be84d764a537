package org.fenrevio.shruti.di;

import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

/**
 * Supplies a value of the same type FetchManagerFactory takes as jobManager. Each get() calls
 * PremiumModule.factory again with the current ragasiyam and key.
 */
public final class JobManagerFactory implements d.b.c_2<com.evernote.android.job.e_2> {
  private final h.a.a_2<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider;

  private final h.a.a_2<String> keyProvider;

  public JobManagerFactory(h.a.a_2<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider,
      h.a.a_2<String> keyProvider) {
    this.ragasiyamProvider = ragasiyamProvider;
    this.keyProvider = keyProvider;
  }

  public static JobManagerFactory create(h.a.a_2<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider,
      h.a.a_2<String> keyProvider) {
    return new JobManagerFactory(ragasiyamProvider, keyProvider);
  }

  /**
   * Static entry point that takes the two values already resolved and does not touch the sources.
   */
  public static com.evernote.android.job.e_2 provideJobManager(PurchaseViewModel<PromptType, PromoRemoteConfig> ragasiyam,
      String key) {
    com.evernote.android.job.e_2 provided = PremiumModule.factory.provideJobManager(ragasiyam, key);
    d.b.f_2.e(provided);
    return provided;
  }

  @Override
  public com.evernote.android.job.e_2 get() {
    return provideJobManager(ragasiyamProvider.get(), keyProvider.get());
  }
}
