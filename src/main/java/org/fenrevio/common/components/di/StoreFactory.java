package org.fenrevio.common.components.di;

import org.fenrevio.common.components.localstorage.migration.MigrationSelector;
import org.fenrevio.common.components.localstorage.migration.VersionedMigration;

/**
 * Both providers yield a VersionedMigration, so their position is the only thing that separates
 * first from second.
 */
public final class StoreFactory implements d.b.c_2<MigrationSelector> {
  private final h.a.a_2<VersionedMigration> firstProvider;

  private final h.a.a_2<VersionedMigration> secondProvider;

  public StoreFactory(h.a.a_2<VersionedMigration> firstProvider,
      h.a.a_2<VersionedMigration> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public MigrationSelector get() {
    return provideStore(firstProvider.get(), secondProvider.get());
  }

  public static StoreFactory create(h.a.a_2<VersionedMigration> firstProvider,
      h.a.a_2<VersionedMigration> secondProvider) {
    return new StoreFactory(firstProvider, secondProvider);
  }

  public static MigrationSelector provideStore(VersionedMigration first,
      VersionedMigration second) {
    // Swapping first and second still compiles, because the module receives them strictly by
    // position.
    MigrationSelector store = LocalStorageModule.INSTANCE.provideStore(first, second);
    d.b.f_2.e(store);
    return store;
  }
}
