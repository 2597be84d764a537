package org.fenrevio.common.components.di;

import com.google.firebase.auth.FirebaseAuth;

import org.fenrevio.common.components.cloud.CloudTimeRepository;
import org.fenrevio.common.components.device.AudioSessionState;
import org.fenrevio.common.components.localstorage.SubscriptionState;

/**
 * Builds the cloud time repository from five dependencies. Each one is fetched from its provider
 * on every get().
 */
public final class CloudFactory implements d.b.c_2<CloudTimeRepository> {
  private final h.a.a_2<FirebaseAuth> authProvider;

  private final h.a.a_2<com.google.firebase.database.f_2> databaseProvider;

  /**
   * Despite the field names, presenterProvider supplies the AudioSessionState and
   * localStoreProvider supplies the SubscriptionState.
   */
  private final h.a.a_2<AudioSessionState> presenterProvider;

  private final h.a.a_2<SubscriptionState> localStoreProvider;

  private final h.a.a_2<Boolean> isDebugProvider;

  public CloudFactory(h.a.a_2<FirebaseAuth> authProvider, h.a.a_2<com.google.firebase.database.f_2> databaseProvider,
      h.a.a_2<AudioSessionState> presenterProvider, h.a.a_2<SubscriptionState> localStoreProvider,
      h.a.a_2<Boolean> isDebugProvider) {
    this.authProvider = authProvider;
    this.databaseProvider = databaseProvider;
    this.presenterProvider = presenterProvider;
    this.localStoreProvider = localStoreProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public CloudTimeRepository get() {
    // Arguments follow provideCloud's order: auth, database, session state, subscription state,
    // debug flag. The flag is unboxed here, so a null Boolean throws.
    return provideCloud(authProvider.get(), databaseProvider.get(), presenterProvider.get(), localStoreProvider.get(), isDebugProvider.get());
  }

  public static CloudFactory create(h.a.a_2<FirebaseAuth> authProvider,
      h.a.a_2<com.google.firebase.database.f_2> databaseProvider, h.a.a_2<AudioSessionState> presenterProvider,
      h.a.a_2<SubscriptionState> localStoreProvider, h.a.a_2<Boolean> isDebugProvider) {
    return new CloudFactory(authProvider, databaseProvider, presenterProvider, localStoreProvider, isDebugProvider);
  }

  /**
   * Static, so callers can build the repository without a factory instance.
   */
  public static CloudTimeRepository provideCloud(FirebaseAuth auth,
      com.google.firebase.database.f_2 firebaseDatabase, AudioSessionState presenter, SubscriptionState localStore,
      boolean isDebug) {
    CloudTimeRepository repository = ServiceModule.INSTANCE.createCloudTimeRepository(auth, firebaseDatabase, presenter, localStore, isDebug);
    d.b.f_2.e(repository);
    return repository;
  }
}
