package org.fenrevio.common.components.di;

import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.ragasiyam.User;

/**
 * Builds a User from LocalStorageModule.provideRagasiyam, and nothing is cached between get()
 * calls.
 */
public final class RagasiyamFactory implements d.b.c_2<User> {
  private final h.a.a_2<SubscriptionState> storageProvider;

  private final h.a.a_2<Boolean> flagProvider;

  public RagasiyamFactory(h.a.a_2<SubscriptionState> storageProvider,
      h.a.a_2<Boolean> flagProvider) {
    this.storageProvider = storageProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public User get() {
    // flagProvider yields a boxed Boolean. A null here throws NullPointerException when it is
    // unboxed to the boolean parameter.
    return provideRagasiyam(storageProvider.get(), flagProvider.get());
  }

  public static RagasiyamFactory create(h.a.a_2<SubscriptionState> storageProvider,
      h.a.a_2<Boolean> flagProvider) {
    return new RagasiyamFactory(storageProvider, flagProvider);
  }

  public static User provideRagasiyam(SubscriptionState storage, boolean flag) {
    User user = LocalStorageModule.INSTANCE.provideRagasiyam(storage, flag);
    d.b.f_2.e(user);
    return user;
  }
}
