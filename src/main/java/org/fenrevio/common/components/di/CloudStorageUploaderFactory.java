package org.fenrevio.common.components.di;

import org.fenrevio.common.components.cloud.CloudStorageUploader;

/**
 * Turns a com.google.firebase.storage.FirebaseStorage into a CloudStorageUploader via
 * ServiceModule.provideCloudStorage.
 */
public final class CloudStorageUploaderFactory implements dagger.internal.Factory<CloudStorageUploader> {
  private final javax.inject.Provider<com.google.firebase.storage.FirebaseStorage> firebaseStorageProvider;

  public CloudStorageUploaderFactory(javax.inject.Provider<com.google.firebase.storage.FirebaseStorage> firebaseStorageProvider) {
    this.firebaseStorageProvider = firebaseStorageProvider;
  }

  @Override
  public CloudStorageUploader get() {
    // The storage instance is pulled from its provider on every get(), and nothing is cached here.
    return provideCloudStorage(firebaseStorageProvider.get());
  }

  public static CloudStorageUploaderFactory create(
      javax.inject.Provider<com.google.firebase.storage.FirebaseStorage> firebaseStorageProvider) {
    return new CloudStorageUploaderFactory(firebaseStorageProvider);
  }

  public static CloudStorageUploader provideCloudStorage(
      com.google.firebase.storage.FirebaseStorage firebaseStorage) {
    CloudStorageUploader uploader = ServiceModule.Companion.provideCloudStorage(firebaseStorage);
    dagger.internal.Preconditions.checkNotNullFromProvides(uploader);
    return uploader;
  }
}
