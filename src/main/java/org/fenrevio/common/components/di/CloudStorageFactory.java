package org.fenrevio.common.components.di;

import org.fenrevio.common.components.cloud.CloudStorageUploader;

/**
 * Turns a com.google.firebase.storage.c_2 into a CloudStorageUploader via
 * ServiceModule.provideCloudStorage.
 */
public final class CloudStorageFactory implements d.b.c_2<CloudStorageUploader> {
  private final h.a.a_2<com.google.firebase.storage.c_2> firebaseStorageProvider;

  public CloudStorageFactory(h.a.a_2<com.google.firebase.storage.c_2> firebaseStorageProvider) {
    this.firebaseStorageProvider = firebaseStorageProvider;
  }

  @Override
  public CloudStorageUploader get() {
    // The storage instance is pulled from its provider on every get(), and nothing is cached here.
    return provideCloudStorage(firebaseStorageProvider.get());
  }

  public static CloudStorageFactory create(
      h.a.a_2<com.google.firebase.storage.c_2> firebaseStorageProvider) {
    return new CloudStorageFactory(firebaseStorageProvider);
  }

  public static CloudStorageUploader provideCloudStorage(
      com.google.firebase.storage.c_2 firebaseStorage) {
    CloudStorageUploader uploader = ServiceModule.INSTANCE.provideCloudStorage(firebaseStorage);
    d.b.f_2.e(uploader);
    return uploader;
  }
}
