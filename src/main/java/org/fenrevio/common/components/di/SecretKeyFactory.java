/*
 * Reads a NativeSecrets from its provider on each get() and returns the String that
 * BillingModule.BillingFactory.getSaaviPartTwo gives back for it.
 */
package org.fenrevio.common.components.di;

import app.core.NativeSecrets;

public final class SecretKeyFactory implements dagger.internal.Factory<String> {
  /**
   * The wildcard lets the graph bind any subtype of NativeSecrets, and the result is used only
   * through the NativeSecrets type.
   */
  private final javax.inject.Provider<? extends NativeSecrets> clientProvider;

  public SecretKeyFactory(javax.inject.Provider<? extends NativeSecrets> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public String get() {
    return provideSecretKey(clientProvider.get());
  }

  public static SecretKeyFactory create(javax.inject.Provider<? extends NativeSecrets> clientProvider) {
    return new SecretKeyFactory(clientProvider);
  }

  /**
   * Returns a bare String like ApiKeyFactory and TokenFactory, so nothing in the type keeps these
   * values apart.
   */
  public static String provideSecretKey(NativeSecrets client) {
    String key = BillingModule.BillingFactory.getSaaviPartTwo(client);
    // A null result throws a NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(key);
    return key;
  }
}
