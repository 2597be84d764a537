package org.fenrevio.common.components.tuning;

import org.fenrevio.common.components.cloud.BaseOfferConfig;

/**
 * Static setters that assign InAppUpdateActivity fields directly: injectAppInfo sets appInfo,
 * injectAppUpdateManager sets appUpdateManager, injectInAppUpdateAnalytics sets
 * inAppUpdateAnalytics. Values are stored without a null check.
 */
public final class InAppUpdateActivityInjector {

  public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>>
  void injectAppInfo(final InAppUpdateActivity<PromoType, C> object, final AppInfo appInfo) {
    object.appInfo = appInfo;
  }

  public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>>
  void injectAppUpdateManager(final InAppUpdateActivity<PromoType, C> object, final com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager) {
    object.appUpdateManager = appUpdateManager;
  }

  public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>>
  void injectInAppUpdateAnalytics(final InAppUpdateActivity<PromoType, C> object, final InAppUpdateAnalytics inAppUpdateAnalytics) {
    object.inAppUpdateAnalytics = inAppUpdateAnalytics;
  }
}
