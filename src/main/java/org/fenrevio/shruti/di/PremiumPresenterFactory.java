/*
 * Supplies the PurchaseViewModel typed on PromptType and PromoRemoteConfig. It collects fourteen
 * inputs, among them app info, the SwaramPackBilling helper, the checkout Billing object, in-app
 * and subscription inventories, a boolean flag, the user, the premium session, the promo
 * controller, feedback, subscription state, the offer manager, analytics and a topic subscriber.
 * get() resolves every provider on each call and passes the values, in field order, to
 * PremiumModule.Companion.premiumBillingViewModel through provideRagaPresenter. The OfferManager
 * typed on PromptType and PromoRemoteConfig is the same type that OfferProviderFactory supplies.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.billing.InAppInventory;
import org.fenrevio.common.components.billing.SubscriptionInventory;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.notification.TopicSubscriber;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.ragasiyam.Analytics;
import org.fenrevio.common.components.ragasiyam.PremiumFeedback;
import org.fenrevio.common.components.ragasiyam.PremiumSession;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.common.components.tuning.AppInfo;
import org.fenrevio.shruti.premium.SwaramPackBilling;
import org.fenrevio.shruti.premiumdialog.PremiumPromoController;
import org.fenrevio.shruti.promo.PromptType;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.solovyev.android.checkout.Billing;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumPresenterFactory
    implements Factory<PurchaseViewModel<PromptType, PromoRemoteConfig>> {
  /**
   * All fourteen providers are paired with provideRagaPresenter's parameters by position. Many of
   * those parameter names describe a different type from the one they hold; for example, isPremium
   * receives the TopicSubscriber. Always check types, not names, when reordering.
   */
  private final Provider<AppInfo> sessionProvider;

  private final Provider<SwaramPackBilling> premiumProvider;

  private final Provider<Billing> checkoutProvider;

  private final Provider<InAppInventory> billingPrefsProvider;

  private final Provider<SubscriptionInventory> billingConfigProvider;

  /**
   * The Boolean from this provider is auto-unboxed into provideRagaPresenter's boolean tunerOnline
   * parameter. If the provider returns null, that unboxing throws NullPointerException inside
   * get(), before the module method runs.
   */
  private final Provider<Boolean> flagProvider;

  private final Provider<User> ragaProvider;

  private final Provider<PremiumSession> ragaLoaderProvider;

  private final Provider<PremiumPromoController> tunerProvider;

  private final Provider<PremiumFeedback> feedbackProvider;

  private final Provider<SubscriptionState> storageProvider;

  private final Provider<OfferManager<PromptType, PromoRemoteConfig>> offerProvider;

  private final Provider<Analytics> ragaPolicyProvider;

  private final Provider<TopicSubscriber> notificationProvider;

  public PremiumPresenterFactory(
      Provider<AppInfo> sessionProvider,
      Provider<SwaramPackBilling> premiumProvider,
      Provider<Billing> checkoutProvider,
      Provider<InAppInventory> billingPrefsProvider,
      Provider<SubscriptionInventory> billingConfigProvider,
      Provider<Boolean> flagProvider,
      Provider<User> ragaProvider,
      Provider<PremiumSession> ragaLoaderProvider,
      Provider<PremiumPromoController> tunerProvider,
      Provider<PremiumFeedback> feedbackProvider,
      Provider<SubscriptionState> storageProvider,
      Provider<OfferManager<PromptType, PromoRemoteConfig>> offerProvider,
      Provider<Analytics> ragaPolicyProvider,
      Provider<TopicSubscriber> notificationProvider) {
    this.sessionProvider = sessionProvider;
    this.premiumProvider = premiumProvider;
    this.checkoutProvider = checkoutProvider;
    this.billingPrefsProvider = billingPrefsProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.flagProvider = flagProvider;
    this.ragaProvider = ragaProvider;
    this.ragaLoaderProvider = ragaLoaderProvider;
    this.tunerProvider = tunerProvider;
    this.feedbackProvider = feedbackProvider;
    this.storageProvider = storageProvider;
    this.offerProvider = offerProvider;
    this.ragaPolicyProvider = ragaPolicyProvider;
    this.notificationProvider = notificationProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers are resolved in the order their fields
   * are declared. An exception from any one of them stops the remaining providers from being
   * resolved.
   */
  @Override
  public PurchaseViewModel<PromptType, PromoRemoteConfig> get() {
    return provideRagaPresenter(
        sessionProvider.get(),
        premiumProvider.get(),
        checkoutProvider.get(),
        billingPrefsProvider.get(),
        billingConfigProvider.get(),
        flagProvider.get(),
        ragaProvider.get(),
        ragaLoaderProvider.get(),
        tunerProvider.get(),
        feedbackProvider.get(),
        storageProvider.get(),
        offerProvider.get(),
        ragaPolicyProvider.get(),
        notificationProvider.get());
  }

  /**
   * Wraps the fourteen providers in a new factory without resolving any of them. Nothing is built
   * until get() is called.
   */
  public static PremiumPresenterFactory create(
      Provider<AppInfo> sessionProvider,
      Provider<SwaramPackBilling> premiumProvider,
      Provider<Billing> checkoutProvider,
      Provider<InAppInventory> billingPrefsProvider,
      Provider<SubscriptionInventory> billingConfigProvider,
      Provider<Boolean> flagProvider,
      Provider<User> ragaProvider,
      Provider<PremiumSession> ragaLoaderProvider,
      Provider<PremiumPromoController> tunerProvider,
      Provider<PremiumFeedback> feedbackProvider,
      Provider<SubscriptionState> storageProvider,
      Provider<OfferManager<PromptType, PromoRemoteConfig>> offerProvider,
      Provider<Analytics> ragaPolicyProvider,
      Provider<TopicSubscriber> notificationProvider) {
    return new PremiumPresenterFactory(
        sessionProvider,
        premiumProvider,
        checkoutProvider,
        billingPrefsProvider,
        billingConfigProvider,
        flagProvider,
        ragaProvider,
        ragaLoaderProvider,
        tunerProvider,
        feedbackProvider,
        storageProvider,
        offerProvider,
        ragaPolicyProvider,
        notificationProvider);
  }

  /**
   * Forwards every argument unchanged to premiumBillingViewModel in the same order.
   * checkNotNullFromProvides throws NullPointerException if that method returns null, so callers
   * never receive a null view model.
   */
  public static PurchaseViewModel<PromptType, PromoRemoteConfig> provideRagaPresenter(
      AppInfo session,
      SwaramPackBilling premium,
      Billing checkout,
      InAppInventory billingPrefs,
      SubscriptionInventory billingConfig,
      boolean tunerOnline,
      User billingHelper,
      PremiumSession offer,
      PremiumPromoController notification,
      PremiumFeedback sentiment,
      SubscriptionState debugConfig,
      OfferManager<PromptType, PromoRemoteConfig> syncWorker,
      Analytics settings,
      TopicSubscriber isPremium) {
    return Preconditions.checkNotNullFromProvides(PremiumModule.Companion.premiumBillingViewModel(session, premium, checkout, billingPrefs, billingConfig, tunerOnline, billingHelper, offer, notification, sentiment, debugConfig, syncWorker, settings, isPremium));
  }
}
