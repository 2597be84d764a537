package org.fenrevio.common.components.di;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class StorageFactory implements d.b.c_2<com.google.firebase.storage.c_2> {

  @Override
  public com.google.firebase.storage.c_2 get() {
    return provideStorage();
  }

  public static StorageFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static com.google.firebase.storage.c_2 provideStorage() {
    com.google.firebase.storage.c_2 storage = ServiceModule.INSTANCE.createStorage();
    d.b.f_2.e(storage);
    return storage;
  }

  /**
   * Loaded only on the first getInstance() call, so the instance is created lazily and safely
   * through class initialization.
   */
  private static final class InstanceHolder {
    private static final StorageFactory INSTANCE = new StorageFactory();
  }
}
