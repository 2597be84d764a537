/*
 * Builds a MigrationSelector, the type the PreferenceStore factories take as input, by passing two
 * VersionedMigration values to LocalStorageModule.LocalStorageFactory.createMigrationFactory.
 * get() resolves the first provider before the second and hands both to provideStore unchanged.
 */
package org.fenrevio.common.components.di;

import org.fenrevio.common.components.localstorage.migration.MigrationSelector;
import org.fenrevio.common.components.localstorage.migration.VersionedMigration;

public final class StoreFactory implements dagger.internal.Factory<MigrationSelector> {
  /**
   * Both providers have the same type, so first and second are told apart only by constructor
   * position, and the module receives them in that same order.
   */
  private final javax.inject.Provider<? extends VersionedMigration> firstProvider;

  private final javax.inject.Provider<? extends VersionedMigration> secondProvider;

  public StoreFactory(javax.inject.Provider<? extends VersionedMigration> firstProvider,
      javax.inject.Provider<? extends VersionedMigration> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public MigrationSelector get() {
    return provideStore(firstProvider.get(), secondProvider.get());
  }

  public static StoreFactory create(javax.inject.Provider<? extends VersionedMigration> firstProvider,
      javax.inject.Provider<? extends VersionedMigration> secondProvider) {
    return new StoreFactory(firstProvider, secondProvider);
  }

  public static MigrationSelector provideStore(VersionedMigration first,
      VersionedMigration second) {
    MigrationSelector store = LocalStorageModule.LocalStorageFactory.createMigrationFactory(first, second);
    dagger.internal.Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
