/*
 * Exposes a Context binding built from the Application: get() pulls the Application from its
 * provider and hands it to AppUpdateModule.provideContext, rejecting a null result.
 */
package org.fenrevio.common.components.di;

import android.app.Application;
import android.content.Context;

public final class ApplicationContextFactory implements dagger.internal.Factory<Context> {
  private final javax.inject.Provider<Application> contextProvider;

  public ApplicationContextFactory(javax.inject.Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(contextProvider.get());
  }

  public static ApplicationContextFactory create(javax.inject.Provider<Application> contextProvider) {
    return new ApplicationContextFactory(contextProvider);
  }

  public static Context provideApplicationContext(Application application) {
    Context context = AppUpdateModule.provideContext(application);
    // A null Context from provideContext ends here with a NullPointerException instead of reaching
    // a consumer.
    dagger.internal.Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
