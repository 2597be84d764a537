/*
 * Adapts the graph's FirebaseStorage binding into a CloudStorageUploader. get() asks the provider
 * for the storage on each call and passes it to the static provideCloudStorage.
 */
package org.fenrevio.common.components.di;

import org.fenrevio.common.components.cloud.CloudStorageUploader;

/**
 * Turns a com.google.firebase.storage.FirebaseStorage into a CloudStorageUploader via
 * ServiceModule.provideCloudStorage.
 */
public final class CloudStorageFactory implements dagger.internal.Factory<CloudStorageUploader> {
  private final javax.inject.Provider<com.google.firebase.storage.FirebaseStorage> firebaseStorageProvider;

  public CloudStorageFactory(javax.inject.Provider<com.google.firebase.storage.FirebaseStorage> firebaseStorageProvider) {
    this.firebaseStorageProvider = firebaseStorageProvider;
  }

  @Override
  public CloudStorageUploader get() {
    return provideCloudStorage(firebaseStorageProvider.get());
  }

  public static CloudStorageFactory create(
      javax.inject.Provider<com.google.firebase.storage.FirebaseStorage> firebaseStorageProvider) {
    return new CloudStorageFactory(firebaseStorageProvider);
  }

  public static CloudStorageUploader provideCloudStorage(
      com.google.firebase.storage.FirebaseStorage firebaseStorage) {
    // Nothing here catches exceptions, so any exception thrown inside the module call propagates
    // out of get() unchanged.
    CloudStorageUploader uploader = ServiceModule.Companion.provideCloudStorage(firebaseStorage);
    // A null uploader is rejected with a NullPointerException before it can be returned.
    dagger.internal.Preconditions.checkNotNullFromProvides(uploader);
    return uploader;
  }
}
