/*
 * Turns a NativeSecrets from the graph into a String by way of the static provideToken, which both
 * get() and direct callers use.
 */
package org.fenrevio.common.components.di;

import app.core.NativeSecrets;

/**
 * Each get() reads the NativeSecrets provider again and calls BillingModule.getSaaviPartThree, and no
 * token is cached here.
 */
public final class TokenFactory implements dagger.internal.Factory<String> {
  /**
   * The wildcard accepts a provider of any NativeSecrets subtype, and get() reads from it without
   * storing the result.
   */
  private final javax.inject.Provider<? extends NativeSecrets> clientProvider;

  public TokenFactory(javax.inject.Provider<? extends NativeSecrets> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public String get() {
    return provideToken(clientProvider.get());
  }

  public static TokenFactory create(javax.inject.Provider<? extends NativeSecrets> clientProvider) {
    return new TokenFactory(clientProvider);
  }

  public static String provideToken(NativeSecrets client) {
    String token = BillingModule.BillingFactory.getSaaviPartThree(client);
    // A null String here raises a NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(token);
    return token;
  }
}
