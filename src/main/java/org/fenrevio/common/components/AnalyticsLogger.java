/*
 * Turns user actions around the app into named analytics events: each public log method picks an
 * AnalyticsEvent, builds a Bundle of string parameters through the private bundle helpers, and
 * passes both to the inherited logEvent. Event names and parameter keys are the enum constants'
 * name() strings, so renaming a constant changes what is recorded. Some methods fix the origin to
 * Menu or About while others take it from the caller, and the App parameter comes from a
 * TuningPreset's name.
 */
package org.fenrevio.common.components;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.fenrevio.common.components.tuning.TuningPreset;

/**
 * An analytics tracker which notifies Firebase of events triggered throughout the app.
 *
 */

public class AnalyticsLogger extends AnalyticsTracker {

    // Supported keys for event/param name pairs
    public enum AnalyticsEvent {
        /**
         * Each constant's name() is sent as the event name exactly as spelled, so these
         * identifiers are part of the recorded data: reordering them changes nothing, but renaming
         * one does.
         */
        AppShared,
        AppRated,
        AppFeedbackSent,
        AppProblemReported,
        AppHelpShown,
        AppDemoVideoShown,
        AppResearchAttributionShown,
        AppOpenSourceAttributionShown,
        AppPrivacyPolicyShown,
        FenrevioYoutubeChannelVisited,
        FenrevioFacebookPageVisited,
        FenrevioTwitterProfileVisited,
        FenrevioTelegramChannelVisited,
        FenrevioWebsiteVisited,
        FenrevioPlayStoreListingVisited,
        PlayStoreAppPageVisited,
        YoutubeVideoShown,
        UrlLaunched,
        AboutLaunched,
        AttemptedToTroubleshootPaymentIssues
    }

    /**
     * Each key is written as its name() string; for example, Source becomes the key "Source".
     */
    public enum ParamKey {
        Source,
        App,
        VideoId,
        Url
    }

    /**
     * Where an event was triggered. bundleWithOrigin stores it under the Source key, so About
     * yields Source="About".
     */
    public enum EventOrigin {
        About,
        Notification,
        Menu,
        Promo
    }

    public AnalyticsLogger(FirebaseAnalytics analytics) {
        super(analytics);
    }

    /* logging helpers */
    private Bundle bundleWithSource(String source) {
        // Source is the only entry here; callers add further keys to this same Bundle.
        Bundle params = new Bundle();
        params.putString(ParamKey.Source.name(), source);
        return params;
    }

    private Bundle bundleWithOrigin(EventOrigin origin) {
        return bundleWithSource(origin.name());
    }

    private Bundle bundleWithOriginAndApp(EventOrigin origin, TuningPreset preset) {
        Bundle params = bundleWithOrigin(origin);
        // preset must be non-null because its name() is read. For example, origin Promo with a
        // preset named X gives Source="Promo" and App="X".
        params.putString(ParamKey.App.name(), preset.name());
        return params;
    }

    public void logAboutLaunched() {
        // The origin is fixed to Menu whatever screen calls this.
        logEvent(AnalyticsEvent.AboutLaunched.name(), bundleWithOrigin(EventOrigin.Menu));

    }

    public void logAppHelpShown() {
        logEvent(AnalyticsEvent.AppHelpShown.name(), bundleWithOrigin(EventOrigin.Menu));
    }

    public void logAppRated(EventOrigin origin, TuningPreset preset) {
        logEvent(AnalyticsEvent.AppRated.name(), bundleWithOriginAndApp(origin, preset));

    }

    public void logAppShared(EventOrigin origin, TuningPreset preset) {
        logEvent(AnalyticsEvent.AppShared.name(), bundleWithOriginAndApp(origin, preset));
    }

    public void logTroubleshootingAttempted() {
        logEvent(AnalyticsEvent.AttemptedToTroubleshootPaymentIssues.name(), bundleWithOrigin(EventOrigin.Menu));
    }

    public void logAppDemoVideoShown(String source) {
        // The source is a free string from the caller rather than an EventOrigin, so any value can
        // appear under Source.
        logEvent(AnalyticsEvent.AppDemoVideoShown.name(), bundleWithSource(source));

    }

    public void logAppFeedbackSent() {
        logEvent(AnalyticsEvent.AppFeedbackSent.name(), bundleWithOrigin(EventOrigin.Menu));
    }

    public void logFenrevioPlayStoreListingVisited(EventOrigin origin) {
        logEvent(AnalyticsEvent.FenrevioPlayStoreListingVisited.name(), bundleWithOrigin(origin));

    }

    public void logOpenSourceAttributionShown() {
        logEvent(AnalyticsEvent.AppOpenSourceAttributionShown.name(), bundleWithOrigin(EventOrigin.About));

    }

    public void logPlayStoreAppPageVisited(EventOrigin origin, TuningPreset preset) {
        logEvent(AnalyticsEvent.PlayStoreAppPageVisited.name(), bundleWithOriginAndApp(origin, preset));
    }

    public void logPrivacyPolicyShown() {
        logEvent(AnalyticsEvent.AppPrivacyPolicyShown.name(), bundleWithOrigin(EventOrigin.About));
    }

    public void logProblemReported() {
        logEvent(AnalyticsEvent.AppProblemReported.name(), bundleWithOrigin(EventOrigin.Menu));
    }

    public void logResearchAttributionShown() {
        logEvent(AnalyticsEvent.AppResearchAttributionShown.name(), bundleWithOrigin(EventOrigin.About));

    }

    /**
     * Compares type with the StringRes ids one at a time, and the first equal id decides the
     * event; every event logged here has origin About. An id that matches none of the five logs
     * nothing, and that includes the Play Store listing.
     */
    public void logFenrevioChannelVisited(int type) {
        if (type == StringRes.youtube_channel) {
            logEvent(AnalyticsEvent.FenrevioYoutubeChannelVisited.name(), bundleWithOrigin(EventOrigin.About));
        } else if (type == StringRes.facebook_page) {
            logEvent(AnalyticsEvent.FenrevioFacebookPageVisited.name(), bundleWithOrigin(EventOrigin.About));
        } else if (type == StringRes.twitter_profile) {
            logEvent(AnalyticsEvent.FenrevioTwitterProfileVisited.name(), bundleWithOrigin(EventOrigin.About));
        } else if (type == StringRes.telegram_channel) {
            logEvent(AnalyticsEvent.FenrevioTelegramChannelVisited.name(), bundleWithOrigin(EventOrigin.About));
        } else if (type == StringRes.website) {
            logEvent(AnalyticsEvent.FenrevioWebsiteVisited.name(), bundleWithOrigin(EventOrigin.About));
        }
    }

    public void logUrlLaunched(String url) {
        // Carries only the Url key, with no Source.
        Bundle params = new Bundle();
        params.putString(ParamKey.Url.name(), url);
        logEvent(AnalyticsEvent.UrlLaunched.name(), params);
    }

    public void logYoutubeVideoShown(String source, String videoTag) {
        // Puts the caller's source and VideoId (holding videoTag) into one Bundle.
        Bundle params = bundleWithSource(source);
        params.putString(ParamKey.VideoId.name(), videoTag);
        logEvent(AnalyticsEvent.YoutubeVideoShown.name(), params);

    }

}
