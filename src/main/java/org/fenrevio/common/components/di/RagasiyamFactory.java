/*
 * Combines a SubscriptionState and a Boolean flag into a User. get() resolves both providers in
 * that order, and provideRagasiyam passes them to the module and checks the result for null.
 */
package org.fenrevio.common.components.di;

import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.ragasiyam.User;

/**
 * Builds a User from LocalStorageModule.createAppInstanceTracker, and nothing is cached between get()
 * calls.
 */
public final class RagasiyamFactory implements dagger.internal.Factory<User> {
  private final javax.inject.Provider<SubscriptionState> storageProvider;

  /**
   * Boxed as Boolean because Provider type arguments cannot be primitive.
   */
  private final javax.inject.Provider<Boolean> flagProvider;

  public RagasiyamFactory(javax.inject.Provider<SubscriptionState> storageProvider,
      javax.inject.Provider<Boolean> flagProvider) {
    this.storageProvider = storageProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public User get() {
    // flagProvider.get() yields a Boolean that is auto-unboxed for the boolean parameter, so a
    // null from that provider throws a NullPointerException before the module is called.
    return provideRagasiyam(storageProvider.get(), flagProvider.get());
  }

  public static RagasiyamFactory create(javax.inject.Provider<SubscriptionState> storageProvider,
      javax.inject.Provider<Boolean> flagProvider) {
    return new RagasiyamFactory(storageProvider, flagProvider);
  }

  public static User provideRagasiyam(SubscriptionState storage, boolean flag) {
    User user = LocalStorageModule.LocalStorageFactory.createAppInstanceTracker(storage, flag);
    dagger.internal.Preconditions.checkNotNullFromProvides(user);
    return user;
  }
}
