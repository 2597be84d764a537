/*
 * Supplies the Play Core AppUpdateManager: get() resolves a Context from its provider and passes
 * it to AppUpdateModule.createAppUpdateManager, and the result is null-checked before being
 * returned.
 */
package org.fenrevio.common.components.di;

import android.content.Context;

public final class ContextServiceFactory implements dagger.internal.Factory<com.google.android.play.core.appupdate.AppUpdateManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextServiceFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public com.google.android.play.core.appupdate.AppUpdateManager get() {
    return provideContextService(contextProvider.get());
  }

  public static ContextServiceFactory create(javax.inject.Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  /**
   * Static, so a manager can be built from a Context without a Provider; every call reaches
   * createAppUpdateManager again.
   */
  public static com.google.android.play.core.appupdate.AppUpdateManager provideContextService(Context appContext) {
    com.google.android.play.core.appupdate.AppUpdateManager manager = AppUpdateModule.createAppUpdateManager(appContext);
    // Throws NullPointerException if no manager was created.
    dagger.internal.Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
