/*
 * Collects seven dependencies, from an Android Context to offer and trial managers typed by
 * PromptType and PromoRemoteConfig, and passes them in a fixed order to
 * AppModule.Companion.provideJobCreator to get an android-job JobCreator. Each get() calls all
 * seven Providers once, in field order, and returns whatever the module builds after a null check.
 * The static provideJobCreator does the same for callers that already hold the values. Only the
 * Providers are stored.
 */
package org.fenrevio.shruti.di;

import android.content.Context;
import com.evernote.android.job.JobCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.notification.NotificationAnalytics;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.trial.TrialManager;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.notification.ActivityClassProvider;
import org.fenrevio.shruti.promo.PromptType;

/**
 * Builds JobCreator from seven dependencies through AppModule.Companion.provideJobCreator. This class
 * keeps no result between calls.
 */
public final class JobCreatorFactory implements Factory<JobCreator> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationAnalytics> notificationProvider;

  private final Provider<ActivityClassProvider> notifierProvider;

  private final Provider<SystemClock> preferenceProvider;

  private final Provider<SubscriptionState> storageProvider;

  /**
   * Supplies the sixth argument; its type arguments are the same PromptType and PromoRemoteConfig
   * pair used by trialProvider.
   */
  private final Provider<OfferManager<PromptType, PromoRemoteConfig>> offerProvider;

  private final Provider<TrialManager<PromptType, PromoRemoteConfig>> trialProvider;

  public JobCreatorFactory(
      Provider<Context> contextProvider,
      Provider<NotificationAnalytics> notificationProvider,
      Provider<ActivityClassProvider> notifierProvider,
      Provider<SystemClock> preferenceProvider,
      Provider<SubscriptionState> storageProvider,
      Provider<OfferManager<PromptType, PromoRemoteConfig>> offerProvider,
      Provider<TrialManager<PromptType, PromoRemoteConfig>> trialProvider) {
    this.contextProvider = contextProvider;
    this.notificationProvider = notificationProvider;
    this.notifierProvider = notifierProvider;
    this.preferenceProvider = preferenceProvider;
    this.storageProvider = storageProvider;
    this.offerProvider = offerProvider;
    this.trialProvider = trialProvider;
  }

  @Override
  public JobCreator get() {
    // Providers are read left to right in field order, once per call. Their results are not kept,
    // so a later get() asks each Provider again.
    return provideJobCreator(
        contextProvider.get(),
        notificationProvider.get(),
        notifierProvider.get(),
        preferenceProvider.get(),
        storageProvider.get(),
        offerProvider.get(),
        trialProvider.get());
  }

  public static JobCreatorFactory create(
      Provider<Context> contextProvider,
      Provider<NotificationAnalytics> notificationProvider,
      Provider<ActivityClassProvider> notifierProvider,
      Provider<SystemClock> preferenceProvider,
      Provider<SubscriptionState> storageProvider,
      Provider<OfferManager<PromptType, PromoRemoteConfig>> offerProvider,
      Provider<TrialManager<PromptType, PromoRemoteConfig>> trialProvider) {
    // Returns a new factory for each call and stores the seven Providers exactly as given.
    return new JobCreatorFactory(
        contextProvider,
        notificationProvider,
        notifierProvider,
        preferenceProvider,
        storageProvider,
        offerProvider,
        trialProvider);
  }

  /**
   * Parameter names here differ from the field names, but values travel by position. For example,
   * preferenceProvider's SystemClock arrives as preferenceStore, and trialProvider's TrialManager
   * arrives as offerManager.
   */
  public static JobCreator provideJobCreator(
      Context context,
      NotificationAnalytics notificationTracker,
      ActivityClassProvider notificationHelper,
      SystemClock preferenceStore,
      SubscriptionState analyticsTracker,
      OfferManager<PromptType, PromoRemoteConfig> notifier,
      TrialManager<PromptType, PromoRemoteConfig> offerManager) {
    // Arguments reach the module strictly by position: context, notification analytics, activity
    // class provider, clock, subscription state, offer manager, trial manager.
    JobCreator jobCreator =
        AppModule.Companion.provideJobCreator(
            context,
            notificationTracker,
            notificationHelper,
            preferenceStore,
            analyticsTracker,
            notifier,
            offerManager);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(jobCreator);
    return jobCreator;
  }
}
