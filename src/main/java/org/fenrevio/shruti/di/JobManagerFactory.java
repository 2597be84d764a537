/*
 * Produces a JobCreator by passing a PurchaseViewModel and a String key to
 * PremiumModule.Companion.inventoryJobCreator. The static provideJobManager holds that call and
 * the null check, so it can be used without the providers.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

/**
 * Supplies a value of the same type FetchManagerFactory takes as jobManager. Each get() calls
 * PremiumModule.Companion again with the current ragasiyam and key.
 */
public final class JobManagerFactory implements dagger.internal.Factory<com.evernote.android.job.JobCreator> {
  private final javax.inject.Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider;

  private final javax.inject.Provider<String> keyProvider;

  public JobManagerFactory(javax.inject.Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider,
      javax.inject.Provider<String> keyProvider) {
    this.ragasiyamProvider = ragasiyamProvider;
    this.keyProvider = keyProvider;
  }

  public static JobManagerFactory create(javax.inject.Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider,
      javax.inject.Provider<String> keyProvider) {
    return new JobManagerFactory(ragasiyamProvider, keyProvider);
  }

  public static com.evernote.android.job.JobCreator provideJobManager(PurchaseViewModel<PromptType, PromoRemoteConfig> ragasiyam,
      String key) {
    com.evernote.android.job.JobCreator provided = PremiumModule.Companion.inventoryJobCreator(ragasiyam, key);
    // Throws a NullPointerException if inventoryJobCreator returns null, so callers never receive
    // a null JobCreator.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public com.evernote.android.job.JobCreator get() {
    // The view model is resolved before the key because of Java's left-to-right argument
    // evaluation; if the first provider throws, the key provider is not called.
    return provideJobManager(ragasiyamProvider.get(), keyProvider.get());
  }
}
