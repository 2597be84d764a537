package org.fenrevio.shruti.di;

import org.fenrevio.common.components.device.AudioSessionState;
import org.fenrevio.shruti.debug.DeviceInfo;

/**
 * Builds DeviceInfo from the AudioSessionState the provider returns. It goes through
 * AppServicesModule, not AppModule, and is rebuilt on every get().
 */
public final class ProfileFactory implements d.b.c_2<DeviceInfo> {

  private final h.a.a_2<AudioSessionState> storageProvider;

  public ProfileFactory(final h.a.a_2<AudioSessionState> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static ProfileFactory create(final h.a.a_2<AudioSessionState> storageProvider) {
    return new ProfileFactory(storageProvider);
  }

  public static DeviceInfo provideProfile(final AudioSessionState storage) {
    DeviceInfo deviceInfo = AppServicesModule.Companion.createDeviceInfo(storage);
    d.b.f_2.e(deviceInfo);
    return deviceInfo;
  }

  @Override
  public DeviceInfo get() {
    return provideProfile(storageProvider.get());
  }
}
