/*
 * Supplies the ActivityClassProvider that AppModule builds, taking no arguments and caching
 * nothing itself.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.shruti.notification.ActivityClassProvider;

/**
 * Stateless; each get() calls provideActivityClassProvider again. The one factory instance comes
 * from the lazily initialized holder below.
 */
public final class ActivityClassProviderFactory implements dagger.internal.Factory<ActivityClassProvider> {

  public static ActivityClassProviderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityClassProvider provideNotification() {
    ActivityClassProvider activityClassProvider = AppModule.Companion.provideActivityClassProvider();
    // Throws NullPointerException if the module returns null, so no null is handed on.
    dagger.internal.Preconditions.checkNotNullFromProvides(activityClassProvider);
    return activityClassProvider;
  }

  @Override
  public ActivityClassProvider get() {
    return provideNotification();
  }

  /**
   * The instance is created when getInstance first touches the holder, and class initialization
   * makes that happen once.
   */
  private static final class InstanceHolder {
    private static final ActivityClassProviderFactory INSTANCE = new ActivityClassProviderFactory();
  }
}
