package org.fenrevio.common.components.di;

import android.content.Context;

/**
 * Creates the app update manager from the context supplied by the provider. AppUpdateModule is
 * called again on each get().
 */
public final class ContextServiceFactory implements d.b.c_2<c.c.a.d.a.a.b_2> {
  private final h.a.a_2<Context> contextProvider;

  public ContextServiceFactory(h.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public c.c.a.d.a.a.b_2 get() {
    return provideContextService(contextProvider.get());
  }

  public static ContextServiceFactory create(h.a.a_2<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  /**
   * Delegates to AppUpdateModule rather than ServiceModule, unlike most of the factories here.
   */
  public static c.c.a.d.a.a.b_2 provideContextService(Context appContext) {
    c.c.a.d.a.a.b_2 manager = AppUpdateModule.provideAppUpdateManager(appContext);
    d.b.f_2.e(manager);
    return manager;
  }
}
