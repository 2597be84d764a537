/*
 * Supplies a String by reading a NativeSecrets from its provider and passing it to
 * BillingModule.BillingFactory.getSaaviPartOne; nothing is stored between calls.
 */
package org.fenrevio.common.components.di;

import app.core.NativeSecrets;

public final class ApiKeyFactory implements dagger.internal.Factory<String> {
  private final javax.inject.Provider<? extends NativeSecrets> clientProvider;

  public ApiKeyFactory(javax.inject.Provider<? extends NativeSecrets> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public String get() {
    return provideApiKey(clientProvider.get());
  }

  public static ApiKeyFactory create(javax.inject.Provider<? extends NativeSecrets> clientProvider) {
    return new ApiKeyFactory(clientProvider);
  }

  public static String provideApiKey(NativeSecrets client) {
    String key = BillingModule.BillingFactory.getSaaviPartOne(client);
    // A null result from the module raises a NullPointerException here instead of reaching the
    // injection site.
    dagger.internal.Preconditions.checkNotNullFromProvides(key);
    return key;
  }
}
