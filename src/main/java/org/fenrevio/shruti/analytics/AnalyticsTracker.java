/*
 * Sends app usage events to Firebase Analytics, using enum names as both event names and bundle
 * keys. Most methods build a Bundle that tags the event with its source screen and log it at once.
 * Kattai changes are logged in two steps: markPending records the screen, kattai and fine tune
 * before a change, and finishPendingSet later compares them with the new state. It logs KattaiSet
 * only for the same screen and a real change, and it clears the pending record on every call.
 * handleNotificationIntent reads notification extras and may log a second, premium-launch event.
 */
package org.fenrevio.shruti.analytics;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;
import java.util.Locale;

import app.util.DateUtils;

import org.fenrevio.common.audio.kattai.Kattai;
import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.audio.swaram.SwaraSthayi;
import org.fenrevio.shruti.tuner.HelpFragment;

public class AnalyticsTracker {
  /**
   * Each value's name() is logged as the Source, or as the Through launch point, so renaming a
   * constant changes the recorded analytics strings.
   */
  public enum Screen {
    Intro,
    Tuner,
    About,
    Premium,
    Notification,
    PdAudioManager,
    Promo
  }

  public enum LaunchPoint {
    Menu,
    TwelveSwaramsPackRadioButton,
    Notification,
    NormalPremiumIcon,
    NotifyPremiumIcon,
    OfferPremiumIcon
  }

  /**
   * Each constant's name() is sent as the Firebase event name; SwaramPlayed is the exception,
   * since logSwaramPlayed adds a suffix to it.
   */
  public enum Event {
    IntroStarted,
    IntroCompleted,
    IntroNextClicked,
    IntroPrevClicked,
    IntroListeningPageShown,
    IntroPlayPageShown,
    IntroKattaiPageShown,
    PermissionSettingsSnackBarShown,
    PermissionGrantSnackBarShown,
    PermissionGranted,
    PermissionsDeniedCanAsk,
    PermissionDeniedNeverAsk,
    PermissionSettingsClicked,
    KattaiSet,
    ThreeSwaramsPackSelected,
    TwelveSwaramsPackSelected,
    TunerFabClicked,
    TunerHelpClicked,
    TunerModeIndicatorClicked,
    NeedHelpClicked,
    PremiumLaunched,
    PremiumHelpClicked,
    PremiumErrorScreenShown,
    PremiumErrorScreenRetryClicked,
    AboutLaunched,
    AttributionLaunched,
    SwaramPlayed,
    PlaybackStopped,
    NotificationReceived,
    NotificationShown,
    NotificationClicked,
    NotificationActionClicked,
    LearntMore12SwaramsPack,
    PurchaseAttempted12SwaramsPack,
    PurchaseSucceeded12SwaramsPack,
    PurchaseFailed12SwaramsPack,
    PurchaseAttemptPriorSkuRetrieval,
    CheckingPurchases,
    LearntMoreAfterPurchaseCancel,
    LearntMoreAfterPurchaseFailure,
    OfferShown12SwaramsPack,
    OfferShownOnPremiumIcon,
    AppShared,
    AppRated,
    ProblemReported,
    FeedbackSent,
    DemoWatched,
    AppListVisited,
    OtherAppPageVisited,
    LinkVisited,
    RatingPromptShown,
    RatingPromptAdjourned,
    RatingPromptProhibited,
    SadhakamPromoShown,
    SadhakamPromoClicked,
    SadhakamPromoAdjourned,
    SadhakamPromoProhibited,
    PremiumPromoShown,
    PremiumPromoClicked,
    PremiumPromoAdjourned,
    PremiumPromoProhibited,
    PremiumPromoTriggerClicked,
    HelpInformsListeningShown,
    HelpKattaiSelectionShown,
    HelpReferenceTonesShown,
    HelpReferenceTonesStopShown,
    HelpAutoSwaramDetectionShown,
    HelpPerfectSwaramShown,
    HelpDemoShown
  }

  /**
   * The name() of each constant is used as a Bundle key, so renaming one changes the logged
   * parameter name.
   */
  public enum EventParam {
    Id,
    NotificationAction,
    Source,
    Through,
    Target,
    Kattai,
    FineTune,
    Sthayi,
    Sku,
    CurrencyCode,
    Price,
    PriceMicros,
    OrderId,
    PurchaseTime,
    PurchaseState,
    PurchaseResponseCode,
    ErrorCode,
    ErrorMessage,
    OfferPercentage,
    OfferDuration,
    OfferExpiry,
    LocalAMOrPM,
    LocalHour,
    LocalDay,
    LocalDayInMonth,
    LocalDate
  }

  /**
   * The pending fields hold the tuner state captured by markPending; a null pendingSource means
   * nothing is pending.
   */
  private FirebaseAnalytics analytics;
  private Screen pendingSource;
  private Kattai pendingKattai;
  private int pendingFineTune;

  public AnalyticsTracker(FirebaseAnalytics analyticsInstance) {
    analytics = analyticsInstance;
    resetPending();
  }

  /**
   * Adds the kattai's key string and the integer fine tune to the bundle, the shared parameters of
   * KattaiSet and SwaramPlayed events.
   */
  private void putTunerState(Bundle bundle, TuningPresenter state) {
    bundle.putString(EventParam.Kattai.name(), state.getKattai().getKey());
    bundle.putInt(EventParam.FineTune.name(), state.getFineTune());
  }

  private Event toHelpEvent(HelpFragment.GuideStep step) {
    switch (step) {
      case InformsListening: return Event.HelpInformsListeningShown;
      case KattaiSelection: return Event.HelpKattaiSelectionShown;
      case ReferenceTones: return Event.HelpReferenceTonesShown;
      case ReferenceTonesStop: return Event.HelpReferenceTonesStopShown;
      case AutomaticSwaramDetection: return Event.HelpAutoSwaramDetectionShown;
      case PerfectSwaram: return Event.HelpPerfectSwaramShown;
      case Demo: return Event.HelpDemoShown;
      // Steps not listed above give null, and logHelpShown then logs nothing.
      default: return null;
    }
  }

  private void logKattaiSet(Screen source, TuningPresenter state) {
    Bundle bundle = new Bundle();
    bundle.putString(EventParam.Source.name(), source.name());
    putTunerState(bundle, state);
    analytics.logEvent(Event.KattaiSet.name(), bundle);
  }

  private void logNotificationClicked(Screen target, String id) {
    analytics.logEvent(Event.NotificationClicked.name(), createEventBundle(target, id));
  }

  /**
   * Fills the Source, Id and LocalDate parameters; a null or empty id is logged as "Unknown", so
   * the Id parameter is never missing.
   */
  private Bundle createEventBundle(Screen source, String id) {
    Bundle bundle = new Bundle();
    bundle.putString(EventParam.Source.name(), source.name());
    bundle.putString(EventParam.Id.name(), id == null || id.isEmpty() ? "Unknown" : id);

    // Set date.
    Date date = new Date(System.currentTimeMillis());
    // The clock is read when the bundle is built, and the time is formatted with
    // DateUtils.minuteFormat.
    bundle.putString(EventParam.LocalDate.name(), DateUtils.minuteFormat.format(date));

    return bundle;
  }

  private void resetPending() {
    pendingSource = null;
    pendingKattai = null;
    pendingFineTune = 0;
  }

  /**
   * Does nothing unless the intent carries a true "from_notification" extra; the notification id
   * comes from the "notification_id" extra and may be absent.
   */
  public void handleNotificationIntent(Screen target, Intent intent) {
    if (intent.getBooleanExtra("from_notification", false)) {
      logNotificationClicked(target, intent.getStringExtra("notification_id"));

      // A Premium target records two events: NotificationClicked, then PremiumLaunched with
      // Notification as both source and launch point.
      if (target == Screen.Premium) {
        logPremiumLaunched(Screen.Notification, LaunchPoint.Notification);
      }
    }
  }

  /**
   * For example, after markPending(Tuner, state with kattai K and fine tune 0), a call with target
   * Tuner and a state of K and 3 logs KattaiSet; a target of Intro, or an unchanged K and 0, logs
   * nothing. Either way the pending record is cleared.
   */
  public void finishPendingSet(Screen target, TuningPresenter newState) {
    try {
      if (pendingSource == null) {
        // No pending set.
        return;
      }

      if (newState == null) {
        // No state to do anything with.
        return;
      }

      if (target != pendingSource) {
        // Pending set belongs to another screen.
        return;
      }

      // The kattai is compared by reference, so an equal but distinct Kattai object counts as a
      // change.
      if (newState.getKattai() == pendingKattai
          && newState.getFineTune() == pendingFineTune) {
        // Nothing was changed.
        return;
      }

      logKattaiSet(target, newState);
    } finally {
      // Always reset pending.
      resetPending();
    }
  }

  /**
   * Overwrites any earlier pending record without logging it; state must not be null, since its
   * getters are called right away.
   */
  public void markPending(Screen source, TuningPresenter state) {
    pendingSource = source;
    pendingKattai = state.getKattai();
    pendingFineTune = state.getFineTune();
  }

  public void logEvent(Screen source, Event event) {
    Bundle bundle = new Bundle();
    bundle.putString(EventParam.Source.name(), source.name());
    analytics.logEvent(event.name(), bundle);
  }

  public void logHelpShown(HelpFragment.GuideStep step) {
    Event event = toHelpEvent(step);
    if (event == null) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString(EventParam.Source.name(), Screen.Tuner.name());
    analytics.logEvent(event.name(), bundle);
  }

  public void logPremiumLaunchedFromMenu() {
    logPremiumLaunched(Screen.Tuner, LaunchPoint.Menu);
  }

  public void logPremiumLaunched(Screen source, LaunchPoint through) {
    Bundle bundle = new Bundle();
    bundle.putString(EventParam.Source.name(), source.name());
    bundle.putString(EventParam.Through.name(), through.name());
    analytics.logEvent(Event.PremiumLaunched.name(), bundle);
  }

  public void logSwaramPlayed(SwaraSthayi swaram, TuningPresenter state) {
    Bundle bundle = new Bundle();
    bundle.putString(EventParam.Source.name(), Screen.Tuner.name());
    bundle.putInt(EventParam.Sthayi.name(), swaram.getSthayi().getValue());
    putTunerState(bundle, state);
    // The event name is "SwaramPlayed" plus the swaram id in upper case; an id of "abc" gives
    // "SwaramPlayedABC". Locale.ENGLISH keeps the upper-casing the same on every device locale.
    analytics.logEvent(Event.SwaramPlayed.name() + swaram.getSwaram().getId().toUpperCase(Locale.ENGLISH), bundle);
  }
}
