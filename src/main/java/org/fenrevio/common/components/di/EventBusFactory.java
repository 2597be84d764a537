package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.device.SystemInfoProvider;

/**
 * Despite its name, this factory yields a SystemInfoProvider from DeviceModule.provideEventBus,
 * given only a Context.
 */
public final class EventBusFactory implements d.b.c_2<SystemInfoProvider> {
  private final h.a.a_2<Context> contextProvider;

  public EventBusFactory(h.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemInfoProvider get() {
    // The Context provider is read anew on each call.
    return provideEventBus(contextProvider.get());
  }

  public static EventBusFactory create(h.a.a_2<Context> contextProvider) {
    return new EventBusFactory(contextProvider);
  }

  public static SystemInfoProvider provideEventBus(Context context) {
    SystemInfoProvider info = DeviceModule.INSTANCE.provideEventBus(context);
    d.b.f_2.e(info);
    return info;
  }
}
