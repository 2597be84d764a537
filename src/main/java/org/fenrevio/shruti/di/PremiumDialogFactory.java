/*
 * Gathers a Context, AppInfo, PromoRemoteConfig, PdConfig, AnalyticsTracker and
 * PremiumDialogLauncher, each from its own Provider, and passes them by position to
 * AppModule.Companion.providePromoController. The get() path queries every Provider on each call.
 * The static providePremiumDialog serves callers that already hold the six values, and both paths
 * end in the same null check.
 */
package org.fenrevio.shruti.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.fenrevio.common.audio.pd.PdConfig;
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher;
import org.fenrevio.common.components.tuning.AppInfo;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.premiumdialog.AnalyticsTracker;
import org.fenrevio.shruti.premiumdialog.PremiumPromoController;

/**
 * Assembles a PremiumPromoController from six dependencies through
 * AppModule.Companion.providePromoController. This class keeps no result.
 */
public final class PremiumDialogFactory implements Factory<PremiumPromoController> {
  private final Provider<Context> contextProvider;

  private final Provider<AppInfo> settingsProvider;

  /**
   * Supplies the PromoRemoteConfig that becomes the third argument, named offer.
   */
  private final Provider<PromoRemoteConfig> offerProvider;

  private final Provider<PdConfig> pdConfigProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<PremiumDialogLauncher> launcherProvider;

  public PremiumDialogFactory(
      Provider<Context> contextProvider,
      Provider<AppInfo> settingsProvider,
      Provider<PromoRemoteConfig> offerProvider,
      Provider<PdConfig> pdConfigProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PremiumDialogLauncher> launcherProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.offerProvider = offerProvider;
    this.pdConfigProvider = pdConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.launcherProvider = launcherProvider;
  }

  @Override
  public PremiumPromoController get() {
    // All six Providers are read once per call in field order. A Provider that throws ends the
    // call before the module is reached.
    return providePremiumDialog(
        contextProvider.get(),
        settingsProvider.get(),
        offerProvider.get(),
        pdConfigProvider.get(),
        analyticsProvider.get(),
        launcherProvider.get());
  }

  public static PremiumDialogFactory create(
      Provider<Context> contextProvider,
      Provider<AppInfo> settingsProvider,
      Provider<PromoRemoteConfig> offerProvider,
      Provider<PdConfig> pdConfigProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<PremiumDialogLauncher> launcherProvider) {
    // Each create() makes a new factory; unlike the input-free factories here, there is no shared
    // instance.
    return new PremiumDialogFactory(
        contextProvider,
        settingsProvider,
        offerProvider,
        pdConfigProvider,
        analyticsProvider,
        launcherProvider);
  }

  public static PremiumPromoController providePremiumDialog(
      Context context,
      AppInfo settings,
      PromoRemoteConfig offer,
      PdConfig pdConfig,
      AnalyticsTracker analytics,
      PremiumDialogLauncher launcher) {
    PremiumPromoController controller =
        AppModule.Companion.providePromoController(
            context, settings, offer, pdConfig, analytics, launcher);
    // A null controller from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
