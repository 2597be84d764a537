/*
 * Supplies a PremiumBottomSheetViewModel built from a User and a FetchStatusObservable via
 * PremiumModule.Companion.premiumViewModel. Both providers are resolved on each get() call, and
 * providePremiumManager builds the view model from objects that are already resolved.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.cloud.FetchStatusObservable;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shruti.premium.PremiumBottomSheetViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumManagerFactory implements Factory<PremiumBottomSheetViewModel> {
  private final Provider<User> ragaProvider;

  private final Provider<FetchStatusObservable> cloudProvider;

  public PremiumManagerFactory(
      Provider<User> ragaProvider,
      Provider<FetchStatusObservable> cloudProvider) {
    this.ragaProvider = ragaProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public PremiumBottomSheetViewModel get() {
    return providePremiumManager(ragaProvider.get(), cloudProvider.get());
  }

  public static PremiumManagerFactory create(
      Provider<User> ragaProvider,
      Provider<FetchStatusObservable> cloudProvider) {
    return new PremiumManagerFactory(ragaProvider, cloudProvider);
  }

  /**
   * The User arrives as billing and the FetchStatusObservable as cloud. checkNotNullFromProvides
   * throws NullPointerException if premiumViewModel returns null.
   */
  public static PremiumBottomSheetViewModel providePremiumManager(
      User billing,
      FetchStatusObservable cloud) {
    return Preconditions.checkNotNullFromProvides(PremiumModule.Companion.premiumViewModel(billing, cloud));
  }
}
