/*
 * Turns an AudioSessionState into a DeviceInfo. get() reads the state from its provider and passes
 * it to AppServicesModule.ServicesFactory.provideSystemHelper, which is a different module from
 * the AppModule that most sibling factories call.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.device.AudioSessionState;
import org.fenrevio.shruti.debug.DeviceInfo;

public final class ProfileFactory implements dagger.internal.Factory<DeviceInfo> {

  private final javax.inject.Provider<AudioSessionState> storageProvider;

  public ProfileFactory(final javax.inject.Provider<AudioSessionState> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static ProfileFactory create(final javax.inject.Provider<AudioSessionState> storageProvider) {
    return new ProfileFactory(storageProvider);
  }

  public static DeviceInfo provideProfile(final AudioSessionState storage) {
    DeviceInfo deviceInfo = AppServicesModule.ServicesFactory.provideSystemHelper(storage);
    // A null DeviceInfo raises NullPointerException here rather than being injected.
    dagger.internal.Preconditions.checkNotNullFromProvides(deviceInfo);
    return deviceInfo;
  }

  @Override
  public DeviceInfo get() {
    return provideProfile(storageProvider.get());
  }
}
