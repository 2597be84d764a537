/*
 * Supplies a Checkout library Billing object that BillingModule.BillingFactory.createCheckout
 * builds from a Context and three Strings. The factory holds only providers. get() resolves them
 * and delegates to the static provideCheckout, which other code can also call with values already
 * in hand.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.solovyev.android.checkout.Billing;

/**
 * Each get() reads all four providers again, left to right, and builds a new value through
 * BillingModule.createCheckout.
 */
public final class CheckoutFactory implements dagger.internal.Factory<Billing> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * All three key providers share the type Provider<String>, so only their position in the
   * constructor tells them apart, and swapping two at the call site still compiles.
   */
  private final javax.inject.Provider<String> firstKeyProvider;

  private final javax.inject.Provider<String> secondKeyProvider;

  private final javax.inject.Provider<String> thirdKeyProvider;

  public CheckoutFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<String> firstKeyProvider,
      javax.inject.Provider<String> secondKeyProvider, javax.inject.Provider<String> thirdKeyProvider) {
    this.contextProvider = contextProvider;
    this.firstKeyProvider = firstKeyProvider;
    this.secondKeyProvider = secondKeyProvider;
    this.thirdKeyProvider = thirdKeyProvider;
  }

  @Override
  public Billing get() {
    return provideCheckout(contextProvider.get(), firstKeyProvider.get(), secondKeyProvider.get(), thirdKeyProvider.get());
  }

  public static CheckoutFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<String> firstKeyProvider, javax.inject.Provider<String> secondKeyProvider,
      javax.inject.Provider<String> thirdKeyProvider) {
    return new CheckoutFactory(contextProvider, firstKeyProvider, secondKeyProvider, thirdKeyProvider);
  }

  public static Billing provideCheckout(Context context, String firstKey, String secondKey,
      String thirdKey) {
    // The keys are passed on in the order first, second, third, the same order the constructor
    // takes them in.
    Billing checkout = BillingModule.BillingFactory.createCheckout(context, firstKey, secondKey, thirdKey);
    dagger.internal.Preconditions.checkNotNullFromProvides(checkout);
    return checkout;
  }
}
