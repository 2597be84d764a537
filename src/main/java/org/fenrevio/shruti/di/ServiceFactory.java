/*
 * Supplies AppInfo from the no-argument AppModule.Companion.provideAppInfo. The factory is a
 * lazily built singleton, and get() runs the module call afresh each time.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.tuning.AppInfo;

public final class ServiceFactory implements dagger.internal.Factory<AppInfo> {

  public static ServiceFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AppInfo provideService() {
    AppInfo appInfo = AppModule.Companion.provideAppInfo();
    // Throws NullPointerException if AppInfo comes back null.
    dagger.internal.Preconditions.checkNotNullFromProvides(appInfo);
    return appInfo;
  }

  @Override
  public AppInfo get() {
    return provideService();
  }

  private static final class InstanceHolder {
    private static final ServiceFactory INSTANCE = new ServiceFactory();
  }
}
