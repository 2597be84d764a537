/*
 * Models one promo campaign whose state lives in preferences, under keys prefixed with its key: a
 * prohibit flag, a snooze timestamp and a shown count. PromoManager asks isEligible and calls
 * show. The shown dialog reports back through the FragmentLifecycleListener methods: the neutral
 * answer prohibits the campaign, and the positive and negative answers snooze it.
 */
package org.fenrevio.common.components.promo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;
import java.util.concurrent.Callable;

import app.util.DialogUtils;
import app.util.FragmentUtils;

import org.fenrevio.common.components.ErrorReporter;
import org.fenrevio.common.components.FragmentLifecycleListener;
import org.fenrevio.common.components.localstorage.PreferenceStore;

public class PromoCampaign implements FragmentLifecycleListener {
  private final String key;
  private final PreferenceStore prefs;
  private final org.fenrevio.common.components.device.SystemClock clock;
  private final int minUsage;
  private final int minShown;
  private final int maxSnoozeDays;
  private final Callable<Boolean> condition;

  private Class<? extends BasePromoDialogFragment> fragmentClass;

  PromoCampaign(String key, Class<? extends BasePromoDialogFragment> cls, PreferenceStore prefs,
                org.fenrevio.common.components.device.SystemClock clock,
                int minUsage, int minShown, int maxSnoozeDays, Callable<Boolean> condition) {
    this.key = key;
    this.prefs = prefs;
    this.clock = clock;
    this.minUsage = minUsage;
    this.minShown = minShown;
    this.maxSnoozeDays = maxSnoozeDays;
    this.condition = condition;
    this.fragmentClass = cls;
  }

  private boolean isProhibited() {
    return prefs.getBoolean(prefKey("prohibit"), false);
  }

  private boolean isSnoozed(boolean testMode) {
    long snoozeTimestamp = prefs.getLong(prefKey("snoozed_timestamp"), 0);
    boolean snoozed = snoozeTimestamp != 0;
    if (!snoozed) {
      return false;
    }
    long elapsedIntervals = PromoManager.elapsedUnits(snoozeTimestamp, clock, testMode);
    // The campaign stays snoozed while the whole elapsed units stay within maxSnoozeDays. With
    // maxSnoozeDays 3, a snooze 3.9 days ago gives 3 and stays snoozed, while 4 days gives 4 and
    // ends it.
    return elapsedIntervals <= maxSnoozeDays;
  }

  private String prefKey(String suffix) {
    return String.format(Locale.ENGLISH, "%s_%s", key, suffix);
  }

  boolean isEligible(int daysElapsed, int appUsage, boolean testMode) {
    // daysElapsed is compared with minUsage and appUsage with minShown, as the fields stand. The
    // extra condition runs only when these checks pass, and an exception from it counts as not
    // eligible.
    boolean eligible = daysElapsed >= minUsage &&
            appUsage >= minShown &&
            !isProhibited() &&
            !isSnoozed(testMode);

    if (eligible) {
      try {
        return condition.call();
      } catch (Exception e) {
        ErrorReporter.reportNonFatal(e,
            String.format(Locale.ENGLISH, "Attempting to check condition for %s promo failed", key));
        return false;
      }
    }
    return false;
  }

  String getKey() {
    return key;
  }

  public boolean isShownIn(AppCompatActivity activity) {
    return DialogUtils.isShowing(activity.getSupportFragmentManager(), key);
  }

  void prohibit() {
    prefs.putBoolean(prefKey("prohibit"), true);
  }

  @Override
  public void onFragmentAttached(DialogFragment fragment) {
    prohibit();
  }

  public void show(AppCompatActivity activity) {
    // Showing clears any prohibit and snooze state and raises the shown count before the fragment
    // is created, so the count rises even when creation fails.
    prefs.putBoolean(prefKey("prohibit"), false);
    prefs.putLong(prefKey("snoozed_timestamp"), 0);
    prefs.putLong(prefKey("shown_count"), getShownCount() + 1);
    try {
      // newInstance needs an accessible no-argument constructor; the fragment is tagged with the
      // campaign key, which isShownIn checks.
      BasePromoDialogFragment fragment = fragmentClass.newInstance();
      fragment.setPromoListener(this);
      FragmentUtils.show(activity.getSupportFragmentManager(), fragment, key);
    } catch (Exception e) {
      ErrorReporter.reportNonFatal(e, String.format(Locale.ENGLISH, "Attempting to show %s promo failed", key));
    }
  }

  long getShownCount() {
    return prefs.getLong(prefKey("shown_count"), 0);
  }

  void snooze() {
    prefs.putLong(prefKey("snoozed_timestamp"), clock.now().getTime());
  }

  @Override
  public void onFragmentDestroyed(DialogFragment fragment) {
    // do nothing
  }

  @Override
  public void onFragmentStarted(DialogFragment fragment) {
    snooze();
  }

  @Override
  public void onFragmentResumed(DialogFragment fragment) {
    snooze();
  }
}
