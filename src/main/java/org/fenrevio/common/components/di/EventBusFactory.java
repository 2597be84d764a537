/*
 * Binds a SystemInfoProvider into the graph. get() resolves a Context, and the static
 * provideEventBus forwards it to the device module and returns the result after a null check.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

import org.fenrevio.common.components.device.SystemInfoProvider;

/**
 * Yields a SystemInfoProvider from DeviceModule.provideSystemInfoProvider,
 * given only a Context.
 */
public final class EventBusFactory implements dagger.internal.Factory<SystemInfoProvider> {
  private final javax.inject.Provider<Context> contextProvider;

  public EventBusFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemInfoProvider get() {
    return provideEventBus(contextProvider.get());
  }

  public static EventBusFactory create(javax.inject.Provider<Context> contextProvider) {
    return new EventBusFactory(contextProvider);
  }

  /**
   * The result type, SystemInfoProvider, is what the graph binds; the method name plays no part in
   * matching.
   */
  public static SystemInfoProvider provideEventBus(Context context) {
    SystemInfoProvider info = DeviceModule.Companion.provideSystemInfoProvider(context);
    // A null from the device module becomes a NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(info);
    return info;
  }
}
