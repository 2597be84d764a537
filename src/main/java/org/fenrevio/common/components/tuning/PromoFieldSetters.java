package org.fenrevio.common.components.tuning;

import org.fenrevio.common.components.cloud.BaseOfferConfig;

/**
 * Static setters that assign InAppUpdateActivity fields directly. Method names differ from the
 * fields: setEventSink sets appInfo, setStyle sets appUpdateManager, setFormatter sets
 * inAppUpdateAnalytics. Values are stored without a null check.
 */
public final class PromoFieldSetters {

  public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>>
  void setEventSink(final InAppUpdateActivity<PromoType, C> object, final AppInfo analyticsTracker) {
    object.appInfo = analyticsTracker;
  }

  public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>>
  void setStyle(final InAppUpdateActivity<PromoType, C> object, final com.google.android.play.core.appupdate.AppUpdateManager remoteConfigService) {
    object.appUpdateManager = remoteConfigService;
  }

  public static <PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>>
  void setFormatter(final InAppUpdateActivity<PromoType, C> object, final InAppUpdateAnalytics promoAnalyticsTracker) {
    object.inAppUpdateAnalytics = promoAnalyticsTracker;
  }
}
