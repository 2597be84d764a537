/*
 * Supplies a PremiumMenuIconUpdater typed on PromptType and PromoRemoteConfig, built by
 * PremiumModule.Companion.premiumPathUpdater from a PurchaseViewModel with the same type
 * arguments. get() resolves the view model from its provider and forwards it to the static
 * providePremiumMenuIconUpdater.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.ragasiyam.PremiumMenuIconUpdater;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.promo.PromptType;

public final class PremiumMenuIconUpdaterFactory implements dagger.internal.Factory<PremiumMenuIconUpdater<PromptType, PromoRemoteConfig>> {
  private final javax.inject.Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider;

  public PremiumMenuIconUpdaterFactory(
      javax.inject.Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider) {
    this.ragasiyamProvider = ragasiyamProvider;
  }

  public static PremiumMenuIconUpdaterFactory create(
      javax.inject.Provider<PurchaseViewModel<PromptType, PromoRemoteConfig>> ragasiyamProvider) {
    return new PremiumMenuIconUpdaterFactory(ragasiyamProvider);
  }

  public static PremiumMenuIconUpdater<PromptType, PromoRemoteConfig> providePremiumMenuIconUpdater(
      PurchaseViewModel<PromptType, PromoRemoteConfig> ragasiyam) {
    // The result goes through Preconditions.checkNotNullFromProvides and is returned as the same reference the module gave.
    PremiumMenuIconUpdater<PromptType, PromoRemoteConfig> provided = PremiumModule.Companion.premiumPathUpdater(ragasiyam);
    // A null from premiumPathUpdater makes this throw a NullPointerException, so a null updater
    // never reaches the caller.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public PremiumMenuIconUpdater<PromptType, PromoRemoteConfig> get() {
    // Each call resolves the view model again and asks the module again; the factory keeps no
    // earlier updater.
    return providePremiumMenuIconUpdater(ragasiyamProvider.get());
  }
}
