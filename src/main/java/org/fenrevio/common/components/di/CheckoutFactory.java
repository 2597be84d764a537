package org.fenrevio.common.components.di;

import android.content.Context;

import org.solovyev.android.checkout.f_2;

/**
 * Each get() reads all four providers again, left to right, and builds a new value through
 * BillingModule.provideCheckout.
 */
public final class CheckoutFactory implements d.b.c_2<f_2> {
  private final h.a.a_2<Context> contextProvider;

  private final h.a.a_2<String> firstKeyProvider;

  private final h.a.a_2<String> secondKeyProvider;

  private final h.a.a_2<String> thirdKeyProvider;

  public CheckoutFactory(h.a.a_2<Context> contextProvider, h.a.a_2<String> firstKeyProvider,
      h.a.a_2<String> secondKeyProvider, h.a.a_2<String> thirdKeyProvider) {
    this.contextProvider = contextProvider;
    this.firstKeyProvider = firstKeyProvider;
    this.secondKeyProvider = secondKeyProvider;
    this.thirdKeyProvider = thirdKeyProvider;
  }

  @Override
  public f_2 get() {
    return provideCheckout(contextProvider.get(), firstKeyProvider.get(), secondKeyProvider.get(), thirdKeyProvider.get());
  }

  public static CheckoutFactory create(h.a.a_2<Context> contextProvider,
      h.a.a_2<String> firstKeyProvider, h.a.a_2<String> secondKeyProvider,
      h.a.a_2<String> thirdKeyProvider) {
    return new CheckoutFactory(contextProvider, firstKeyProvider, secondKeyProvider, thirdKeyProvider);
  }

  public static f_2 provideCheckout(Context context, String firstKey, String secondKey,
      String thirdKey) {
    // The three keys are all Strings, so a swapped order compiles and silently hands the module
    // the wrong key.
    f_2 checkout = BillingModule.INSTANCE.provideCheckout(context, firstKey, secondKey, thirdKey);
    d.b.f_2.e(checkout);
    return checkout;
  }
}
