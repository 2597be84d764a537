package org.fenrevio.common.components.di;

import app.core.NativeSecrets;

/**
 * ApiKeyFactory, SecretKeyFactory and TokenFactory all turn a NativeSecrets into a String, and
 * only the module method differs.
 */
public final class ApiKeyFactory implements d.b.c_2<String> {
  private final h.a.a_2<NativeSecrets> clientProvider;

  public ApiKeyFactory(h.a.a_2<NativeSecrets> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public String get() {
    return provideApiKey(clientProvider.get());
  }

  public static ApiKeyFactory create(h.a.a_2<NativeSecrets> clientProvider) {
    return new ApiKeyFactory(clientProvider);
  }

  public static String provideApiKey(NativeSecrets client) {
    String key = BillingModule.INSTANCE.provideApiKey(client);
    d.b.f_2.e(key);
    return key;
  }
}
