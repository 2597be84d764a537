/*
 * Receives Firebase push messages, copies any notification title and body into the data map, and
 * lets a subclass parse that map into typed notification data. The result is logged to analytics
 * and then handed to the subclass's sender. analytics is lateinit and is read on every message, so
 * it must be set before the first one arrives.
 */
package org.fenrevio.common.components.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import org.fenrevio.common.components.cloud.BaseOfferConfig

abstract class BaseMessagingService<PromoType : Enum<PromoType>, C : BaseOfferConfig<PromoType, C>,
    D : NotificationData<PromoType, C>, N : NotificationSender<PromoType, C, D>> : FirebaseMessagingService() {

  lateinit var analytics: NotificationAnalytics

  protected abstract fun getPromoHandler(): N

  protected abstract fun parseData(data: MutableMap<String, String>): D

  override fun onCreate() {
    AndroidInjection.inject(this)
    super.onCreate()
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)
    val data: MutableMap<String, String?> = remoteMessage.data

    // copy the notification part into the data payload
    if (remoteMessage.notification != null) {
      // The body replaces any "message" key already in the data payload and may be null, which is
      // why the map is typed with nullable values.
      data["message"] = remoteMessage.notification?.body
      val title = remoteMessage.notification?.title
      if (!app.util.StringUtils.isEmpty(title)) {
        data["title"] = title
      }
    }

    @Suppress("UNCHECKED_CAST")
    val notificationData = parseData(data as MutableMap<String, String>)

    timber.log.Timber.i("data: %s", data)

    // Receipt is logged before sending, so it is recorded even if the handler's send throws.
    analytics.logReceived(notificationData)
    getPromoHandler().send(notificationData)
  }

  override fun onNewToken(token: String) {
    timber.log.Timber.i("token refreshed. new token: %s", token)
    super.onNewToken(token)
  }
}
