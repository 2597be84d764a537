package org.fenrevio.common.components.di;

import android.app.Application;
import android.content.Context;

/**
 * Turns the Application into the Context that other factories here take, through
 * AppUpdateModule.provideContext.
 */
public final class ApplicationContextFactory implements d.b.c_2<Context> {
  private final h.a.a_2<Application> contextProvider;

  public ApplicationContextFactory(h.a.a_2<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(contextProvider.get());
  }

  public static ApplicationContextFactory create(h.a.a_2<Application> contextProvider) {
    return new ApplicationContextFactory(contextProvider);
  }

  /**
   * Each get() calls provideContext again with the application from the provider.
   */
  public static Context provideApplicationContext(Application application) {
    Context context = AppUpdateModule.provideContext(application);
    d.b.f_2.e(context);
    return context;
  }
}
