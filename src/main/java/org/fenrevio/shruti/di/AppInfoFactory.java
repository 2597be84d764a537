package org.fenrevio.shruti.di;

import org.fenrevio.common.components.tuning.AppInfo;

/**
 * Stateless; AppInfo is fetched from AppModule again on every get().
 */
public final class AppInfoFactory implements dagger.internal.Factory<AppInfo> {

  public static AppInfoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppInfo provideService() {
    AppInfo appInfo = AppModule.Companion.provideAppInfo();
    dagger.internal.Preconditions.checkNotNullFromProvides(appInfo);
    return appInfo;
  }

  @Override
  public AppInfo get() {
    return provideService();
  }

  private static final class InstanceHolder {
    private static final AppInfoFactory INSTANCE = new AppInfoFactory();
  }
}
