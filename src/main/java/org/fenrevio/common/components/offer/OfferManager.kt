/*
 * Manages first-run discount offers on top of DeadlineManager. It computes an offer from the
 * first-run time and the config's percentage and duration, and appends live offers to preferences
 * under "offers". Every read of the current offer rebuilds it from that stored list: only active
 * offers count, judged against a server-offset date, and the largest discount wins.
 * SubscriptionState holds the purchase and expiry flags, and oneTimeActive is cleared while a
 * fetch runs.
 */
package org.fenrevio.common.components.offer

import org.fenrevio.common.components.billing.OneTimeProduct
import org.fenrevio.common.components.cloud.BaseOfferConfig
import org.fenrevio.common.components.cloud.CloudTimeRepository
import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.localstorage.PreferenceStore
import org.fenrevio.common.components.localstorage.SubscriptionState
import org.fenrevio.common.components.ragasiyam.DeadlineManager
import java.util.Date
import java.util.concurrent.TimeUnit

class OfferManager<PromoType : Enum<PromoType>,
    C : BaseOfferConfig<PromoType, C>>(
    realtimeDb: CloudTimeRepository,
    remoteConfig: BaseOfferConfig<PromoType, C>,
    private val systemTime: SystemClock,
    private val appInstanceJournal: SubscriptionState,
    private val offerRepo: PreferenceStore
) : DeadlineManager<PromoType, C, Offer, OneTimeProduct>(realtimeDb, remoteConfig, systemTime) {

  /**
   * Read afresh from storage on each access, so two reads around an append can return different
   * offers.
   */
  val currentDeadline: Offer
    get() {
      return pickBestOffer(deadlineList)
    }

  override val deadlineList: List<Offer>
    get() = offerRepo.getList("offers", gson, Offer::class.java)

  override fun createDefaultDeadline(): Offer {
    return Offer.empty()
  }

  override fun computeDeadline(firstRunAt: Long, now: Long, config: C): Offer {
    timber.log.Timber.d("first run timestamp: %s", app.util.DateUtils.formatLongTimestamp(firstRunAt))
    timber.log.Timber.d("current timestamp: %s", app.util.DateUtils.formatLongTimestamp(now))
    timber.log.Timber.d("offer percentage %d%%", config.offerPercentageFirstRun)
    timber.log.Timber.d("offer duration %d hrs", config.offerHrsFirstRun)

    // A zero percentage or zero duration means no first-run offer is configured, so the empty
    // default is returned.
    if (config.offerPercentageFirstRun == 0 || config.offerHrsFirstRun == 0) return createDefaultDeadline()

    // the current time lies more than 5 minutes before the first run
    if (now < firstRunAt && firstRunAt - now > TimeUnit.MINUTES.toMillis(5)) return createDefaultDeadline()

    val current = Date(now)
    val offerExpiry = addHours(firstRunAt, config.offerHrsFirstRun)
    // An expiry equal to now still counts as live because of the equality check.
    val offer = if (offerExpiry == current || offerExpiry.after(current)) {
      Offer.create(config.offerPercentageFirstRun, offerExpiry, current)
    } else {
      createDefaultDeadline()
    }

    return offer
  }

  override fun storeOffer(deadline: Offer): Boolean {
    val alive = isDeadlineActive(deadline)

    // Expired offers, and offers containsDeadline already matches, are not appended.
    if (alive && !containsDeadline(deadline)) {
      // Dismissal is read before the append, because afterwards currentDeadline may resolve to the
      // new offer.
      val dismissed = currentDeadline.isDismissed
      offerRepo.appendObject("offers", gson, deadline, Offer::class.java)

      // Reminders are scheduled for whichever offer ranks best after the append, which may be an
      // older offer with a higher discount.
      if (dismissed) OfferReminderJob.scheduleReminders(currentDeadline, systemTime.now())
    }

    // Returns liveness even when nothing was stored because the offer was already present.
    return alive
  }

  override fun readCachedDeadline(): Offer? {
    // Once the one-time product is purchased, only the empty default is returned.
    if (appInstanceJournal.isOneTimeProductPurchased) return createDefaultDeadline()
    val offer = currentDeadline
    // An undismissed offer is returned as is. A dismissed one yields the empty default once the
    // first-run expiry flag is set, and null otherwise.
    return when {
      !offer.isDismissed -> offer
      appInstanceJournal.isOfferFirstRunExpired -> createDefaultDeadline()
      else -> null
    }
  }

  override fun setPendingState(pending: Boolean) {
    // The pending state and the first-run expiry flag share one stored boolean.
    appInstanceJournal.isOfferFirstRunExpired = pending
  }

  override fun onFetchStarted() {
    timber.log.Timber.d("onFetchBegin")
    appInstanceJournal.oneTimeActive = false
  }

  override fun onFetchFinished() {
    timber.log.Timber.d("onFetchEnd")
    appInstanceJournal.oneTimeActive = true
  }

  override fun setDefaultDeadline(deadlineHolder: OneTimeProduct) {
    super.setDefaultDeadline(deadlineHolder)
    // After the base behaviour, storage is also told that the offer expired.
    appInstanceJournal.notifyOfferExpired()
  }

  private fun pickBestOffer(offers: List<Offer>): Offer {
    if (offers.isEmpty()) return createDefaultDeadline()
    val list = offers.filterActiveOffer(appInstanceJournal, systemTime)
    // After sorting, first is the largest discount among the active offers.
    return if (list.isEmpty()) createDefaultDeadline() else list.first()
  }

  private class ActiveOfferPredicate(private val currentDate: Date) : (Offer) -> Boolean {
    override fun invoke(offer: Offer): Boolean {
      val startDate = offer.startDate
      val expiryDate = offer.expiryDate

      // Example: discount 20, start before expiry and expiry after the current date passes; a
      // discount of 0 or a missing date fails.
      return offer.discount > 0 &&
          startDate != null &&
          expiryDate != null &&
          startDate.before(expiryDate) &&
          expiryDate.after(currentDate)
    }
  }

  private class OfferPercentageComparator : Comparator<Offer> {
    override fun compare(o1: Offer, o2: Offer): Int {
      // Swapped arguments sort by discount in descending order, e.g. 50 before 30.
      return compareValues(o2.discount, o1.discount)
    }
  }

  companion object {
    private fun List<Offer>.filterActiveOffer(
        journal: SubscriptionState,
        systemTime: SystemClock
    ): List<Offer> {
      // The reference date comes from dateAt with the stored server offset, so expiry is judged
      // against it rather than against the raw system time.
      val serverOffsetAccurateTime = systemTime.dateAt(journal.serverTimeOffset)
      return asSequence()
          .filter(ActiveOfferPredicate(serverOffsetAccurateTime))
          .sortedWith(OfferPercentageComparator())
          .toList()
    }
  }
}
