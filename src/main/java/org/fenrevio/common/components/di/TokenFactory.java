package org.fenrevio.common.components.di;

import app.core.NativeSecrets;

/**
 * Each get() reads the NativeSecrets provider again and calls BillingModule.provideToken, and no
 * token is cached here.
 */
public final class TokenFactory implements d.b.c_2<String> {
  private final h.a.a_2<NativeSecrets> clientProvider;

  public TokenFactory(h.a.a_2<NativeSecrets> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public String get() {
    return provideToken(clientProvider.get());
  }

  public static TokenFactory create(h.a.a_2<NativeSecrets> clientProvider) {
    return new TokenFactory(clientProvider);
  }

  public static String provideToken(NativeSecrets client) {
    String token = BillingModule.INSTANCE.provideToken(client);
    d.b.f_2.e(token);
    return token;
  }
}
