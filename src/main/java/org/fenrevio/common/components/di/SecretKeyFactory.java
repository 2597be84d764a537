package org.fenrevio.common.components.di;

import app.core.NativeSecrets;

public final class SecretKeyFactory implements d.b.c_2<String> {
  private final h.a.a_2<NativeSecrets> clientProvider;

  public SecretKeyFactory(h.a.a_2<NativeSecrets> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public String get() {
    return provideSecretKey(clientProvider.get());
  }

  public static SecretKeyFactory create(h.a.a_2<NativeSecrets> clientProvider) {
    return new SecretKeyFactory(clientProvider);
  }

  /**
   * Returns a bare String like provideApiKey and provideToken, so nothing in the type keeps these
   * values apart.
   */
  public static String provideSecretKey(NativeSecrets client) {
    String key = BillingModule.INSTANCE.provideSecretKey(client);
    d.b.f_2.e(key);
    return key;
  }
}
