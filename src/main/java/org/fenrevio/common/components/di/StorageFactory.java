/*
 * Supplies FirebaseStorage with no inputs, through ServiceModule.Companion.provideStorage, and
 * hands out one shared factory instance from create().
 */
package org.fenrevio.common.components.di;

public final class StorageFactory implements dagger.internal.Factory<com.google.firebase.storage.FirebaseStorage> {

  @Override
  public com.google.firebase.storage.FirebaseStorage get() {
    return provideStorage();
  }

  public static StorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static com.google.firebase.storage.FirebaseStorage provideStorage() {
    com.google.firebase.storage.FirebaseStorage storage = ServiceModule.Companion.provideStorage();
    dagger.internal.Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }

  /**
   * Holder idiom: INSTANCE is created when create() first touches this class, and JVM class
   * initialisation runs once, so every caller gets the same factory.
   */
  private static final class InstanceHolder {
    private static final StorageFactory INSTANCE = new StorageFactory();
  }
}
