/*
 * Logs promo analytics events through AnalyticsTracker. Each of the four preset methods maps
 * SHRUTI, SADHAKAM or SHRUTIBOX to its matching shown, adjourned, prohibited or clicked event, and
 * throws IllegalStateException for any other preset. Every event goes out under its enum constant
 * name with one parameter, Source set to Promo, so renaming a constant renames the logged event.
 */
package org.fenrevio.common.components.promo;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.AnalyticsTracker;
import org.fenrevio.common.components.tuning.TuningPreset;

public class PromoEventLogger extends AnalyticsTracker {
  public PromoEventLogger(FirebaseAnalytics instance) {
    super(instance);
  }

  public void logAdjourned(TuningPreset preset) {
    PromoEvent event;
    // A null preset throws NullPointerException at the switch, before the default branch is
    // reached.
    switch (preset) {
      case SHRUTI:
        event = PromoEvent.ShrutiPromoAdjourned;
        break;
      case SADHAKAM:
        event = PromoEvent.SadhakamPromoAdjourned;
        break;
      case SHRUTIBOX:
        event = PromoEvent.ShrutiboxPromoAdjourned;
        break;
      default:
        throw new IllegalStateException();
    }
    logEvent(event);
  }

  public void logClicked(TuningPreset preset) {
    PromoEvent event;
    switch (preset) {
      case SHRUTI:
        event = PromoEvent.ShrutiPromoClicked;
        break;
      case SADHAKAM:
        event = PromoEvent.SadhakamPromoClicked;
        break;
      case SHRUTIBOX:
        event = PromoEvent.ShrutiboxPromoClicked;
        break;
      default:
        throw new IllegalStateException();
    }
    logEvent(event);
  }

  public void logProhibited(TuningPreset preset) {
    PromoEvent event;
    switch (preset) {
      case SHRUTI:
        event = PromoEvent.ShrutiPromoProhibited;
        break;
      case SADHAKAM:
        event = PromoEvent.SadhakamPromoProhibited;
        break;
      case SHRUTIBOX:
        event = PromoEvent.ShrutiboxPromoProhibited;
        break;
      default:
        throw new IllegalStateException();
    }
    logEvent(event);
  }

  public void logShown(TuningPreset preset) {
    PromoEvent event;
    switch (preset) {
      case SHRUTI:
        event = PromoEvent.ShrutiPromoShown;
        break;
      case SADHAKAM:
        event = PromoEvent.SadhakamPromoShown;
        break;
      case SHRUTIBOX:
        event = PromoEvent.ShrutiboxPromoShown;
        break;
      default:
        throw new IllegalStateException();
    }
    logEvent(event);
  }

  /**
   * The RatingPrompt events are reached only by calling this method directly; no preset method
   * produces them.
   */
  public void logEvent(PromoEvent event) {
    Bundle params = new Bundle();
    params.putString(PromoParamKey.Source.name(),
            PromoParam.Promo.name());
    logEvent(event.name(), params);
  }
  
  public enum PromoEvent {
    RatingPromptShown,
    RatingPromptAdjourned,
    RatingPromptProhibited,
    RatingPromptClicked,
    ShrutiPromoShown,
    ShrutiPromoAdjourned,
    ShrutiPromoProhibited,
    ShrutiPromoClicked,
    SadhakamPromoShown,
    SadhakamPromoAdjourned,
    SadhakamPromoProhibited,
    SadhakamPromoClicked,
    ShrutiboxPromoShown,
    ShrutiboxPromoAdjourned,
    ShrutiboxPromoProhibited,
    ShrutiboxPromoClicked
  }

  public enum PromoParamKey {
    Source,
  }

  public enum PromoParam {
    Promo,
  }
}
