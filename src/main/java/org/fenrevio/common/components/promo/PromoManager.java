/*
 * Chooses and shows at most one promo dialog at a time from the registered campaigns. onAppUsed
 * records the first-run time once and counts uses in preferences. shouldShowPromo applies
 * caller-side vetoes; showPromoIfEligible then enforces a minimum gap since the last promo, skips
 * if any campaign dialog is showing, and shows the eligible campaign shown least often. Test mode
 * shrinks days to minutes and the one-hour gap to 15 seconds.
 */
package org.fenrevio.common.components.promo;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import org.fenrevio.common.components.localstorage.PreferenceStore;

public class PromoManager {
  private final PreferenceStore prefs;
  private final org.fenrevio.common.components.device.SystemClock clock;
  private final List<PromoCampaign> campaigns;
  private boolean testMode;

  public PromoManager(PreferenceStore prefs, org.fenrevio.common.components.device.SystemClock clock) {
    this.prefs = prefs;
    this.clock = clock;
    this.campaigns = new ArrayList<>();
    this.testMode = false;
  }

  static long elapsedUnits(long timestamp, org.fenrevio.common.components.device.SystemClock clock, boolean forTest) {
    long oneUnit;
    if (!forTest) {
      oneUnit = TimeUnit.HOURS.toMillis(24);
    } else {
      oneUnit = TimeUnit.MINUTES.toMillis(1);
    }
    // Counts whole units elapsed, rounded toward zero: 36 hours after the timestamp gives 1
    // outside test mode and 2160 in test mode. A clock earlier than the timestamp gives zero or a
    // negative count.
    return (clock.now().getTime() - timestamp) / oneUnit;
  }

  private long daysSinceFirstRun() {
    if (getFirstRunTimestamp() == 0) {
      return 0;
    }
    return elapsedUnits(getFirstRunTimestamp(), clock, testMode);
  }

  private long getFirstRunTimestamp() {
    return prefs.getLong("first_run_timestamp", 0);
  }

  private long getMinInterval() {
    if (!testMode) {
      return TimeUnit.HOURS.toMillis(1);
    } else {
      return TimeUnit.SECONDS.toMillis(15);
    }
  }

  private void incrementUsage() {
    prefs.putLong("usage_count", getUsageCount() + 1);
  }

  private boolean isEligible(PromoCampaign campaign) {
    return campaign.isEligible((int) daysSinceFirstRun(), (int) getUsageCount(), testMode);
  }

  private long getLastShownTimestamp() {
    return prefs.getLong("promo_last_shown_timestamp", 0);
  }

  private void recordFirstRun() {
    if (getFirstRunTimestamp() == 0) {
      prefs.putLong("first_run_timestamp", clock.now().getTime());
    }
  }

  private void recordShown() {
    prefs.putLong("promo_last_shown_timestamp", clock.now().getTime());
  }

  private long getUsageCount() {
    return prefs.getLong("usage_count", 0);
  }

  public PromoManager addCampaign(String key, Class<? extends BasePromoDialogFragment> fragmentClass,
                                  int minDays, int minShown, int maxSnoozedDays) {
    return addCampaign(key, fragmentClass, minDays, minShown, maxSnoozedDays, () -> true);
  }

  public PromoManager addCampaign(String key, Class<? extends BasePromoDialogFragment> fragmentClass,
                                  int minDays, int minShown, int maxSnoozedDays,
                                  Callable<Boolean> additionalCondition) {
    return addCampaign(new PromoCampaign(key, fragmentClass, prefs, clock,
        minDays, minShown, maxSnoozedDays, additionalCondition));
  }

  PromoManager addCampaign(PromoCampaign campaign) {
    campaigns.add(campaign);
    return this;
  }

  public void onAppUsed() {
    recordFirstRun();
    incrementUsage();
  }

  public PromoManager setTestMode(boolean testMode) {
    this.testMode = testMode;
    return this;
  }

  boolean showPromoIfEligible(AppCompatActivity activity) {
    // A zero timestamp means no promo has been shown yet, so the gap check is skipped for the
    // first promo.
    if (getLastShownTimestamp() != 0 &&
        clock.now().getTime() - getLastShownTimestamp() < getMinInterval()) {
      return false;
    }
    if (com.annimon.stream.Stream.of(campaigns)
        .anyMatch(it -> it.isShownIn(activity))) {
      return false;
    }
    // Among eligible campaigns, the one with the lowest shown count wins, which spreads promos
    // across campaigns.
    PromoCampaign promoCampaign = (PromoCampaign) com.annimon.stream.Stream.of(campaigns)
        .filter(this::isEligible)
        .sortBy(PromoCampaign::getShownCount)
        .findFirst()
        .orElse(null);
    if (promoCampaign == null) return false;
    if (!activity.isFinishing()) {
      Timber.d("Showing promo: %s", promoCampaign.getKey());
      promoCampaign.show(activity);
      // The time is recorded after show returns, even when show caught a failure internally, so a
      // failed attempt still starts the gap.
      recordShown();
      return true;
    }
    return false;
  }

  public boolean shouldShowPromo(AppCompatActivity activity, boolean userInteracting, boolean overrideShouldDisplay) {
    if (overrideShouldDisplay) return false;
    // A usage count of 0 or 1 means onAppUsed has run at most once.
    if (userInteracting && getUsageCount() <= 1) {
      // don't show promo during app's first run
      return false;
    }
    // An activity started with the allow_promo extra set to false blocks promos, but only when
    // userInteracting is true; a missing extra allows them.
    if (userInteracting && !activity.getIntent().getBooleanExtra("allow_promo", true)) {
      return false;
    }
    return showPromoIfEligible(activity);
  }
}
