/*
 * Builds a CloudTimeRepository from five inputs: Firebase auth, the Firebase realtime database, an
 * AudioSessionState, a SubscriptionState and a debug flag. Each get() resolves all five providers
 * afresh and passes the values to ServiceModule.Companion.provideCloudSession through the static
 * provideCloud. Nothing is cached here, so whether callers share one repository depends on how the
 * providers and this factory are scoped.
 */
package org.fenrevio.common.components.di;

import com.google.firebase.auth.FirebaseAuth;

import org.fenrevio.common.components.cloud.CloudTimeRepository;
import org.fenrevio.common.components.device.AudioSessionState;
import org.fenrevio.common.components.localstorage.SubscriptionState;

public final class CloudFactory implements dagger.internal.Factory<CloudTimeRepository> {
  private final javax.inject.Provider<FirebaseAuth> authProvider;

  private final javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> databaseProvider;

  private final javax.inject.Provider<AudioSessionState> presenterProvider;

  private final javax.inject.Provider<SubscriptionState> localStoreProvider;

  /**
   * The Boolean is unboxed when passed to provideCloud, so a provider that yields null makes get()
   * throw NullPointerException.
   */
  private final javax.inject.Provider<Boolean> isDebugProvider;

  public CloudFactory(javax.inject.Provider<FirebaseAuth> authProvider, javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> databaseProvider,
      javax.inject.Provider<AudioSessionState> presenterProvider, javax.inject.Provider<SubscriptionState> localStoreProvider,
      javax.inject.Provider<Boolean> isDebugProvider) {
    this.authProvider = authProvider;
    this.databaseProvider = databaseProvider;
    this.presenterProvider = presenterProvider;
    this.localStoreProvider = localStoreProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public CloudTimeRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: auth,
    // database, presenter, localStore, isDebug; a failure in an earlier provider stops the later
    // ones from being asked.
    return provideCloud(authProvider.get(), databaseProvider.get(), presenterProvider.get(), localStoreProvider.get(), isDebugProvider.get());
  }

  public static CloudFactory create(javax.inject.Provider<FirebaseAuth> authProvider,
      javax.inject.Provider<com.google.firebase.database.FirebaseDatabase> databaseProvider, javax.inject.Provider<AudioSessionState> presenterProvider,
      javax.inject.Provider<SubscriptionState> localStoreProvider, javax.inject.Provider<Boolean> isDebugProvider) {
    return new CloudFactory(authProvider, databaseProvider, presenterProvider, localStoreProvider, isDebugProvider);
  }

  public static CloudTimeRepository provideCloud(FirebaseAuth auth,
      com.google.firebase.database.FirebaseDatabase firebaseDatabase, AudioSessionState presenter, SubscriptionState localStore,
      boolean isDebug) {
    CloudTimeRepository repository = ServiceModule.Companion.provideCloudSession(auth, firebaseDatabase, presenter, localStore, isDebug);
    // Rejects a null repository with NullPointerException rather than handing it to consumers.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
