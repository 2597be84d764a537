/*
 * Provides an app's shared about, help and credits behavior. Menu selections lead to actions that
 * open screens, web pages, store listings, videos, share sheets and prefilled email, and most of
 * these log an event through the tracker before they start anything. Links open in a custom tab
 * where possible; a browser service can be bound and warmed at construction so that a session and
 * a prefetched page may already be ready. Subclasses supply the about and credits content through
 * hooks, and the protected credit helpers append styled spans to one shared builder, which is
 * created on the first credits request and reused after that. Intents that may have no handler are
 * checked first or caught, so a missing app leads to a toast or a fallback instead of a crash.
 */
package org.fenrevio.common.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.util.FragmentUtils;
import app.util.ResourceUtils;
import app.util.StringUtils;

import org.fenrevio.common.components.AnalyticsLogger.EventOrigin;
import org.fenrevio.common.components.about.AboutActivity;
import org.fenrevio.common.components.binding.SpannableTextBinding;
import org.fenrevio.common.components.cloud.BaseOfferConfig;
import org.fenrevio.common.components.device.DeviceInfo;
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher;
import org.fenrevio.common.components.ragasiyam.PremiumFeedback;
import org.fenrevio.common.components.tuning.AppInfo;
import org.fenrevio.common.components.tuning.TuningPreset;

/**
 * Subclasses implement the feedback dialog and the two content hooks. The instance keeps the
 * custom tab client, the session, the built tab intent and both texts across calls. Creating a new
 * instance therefore loses the warm session and rebuilds both texts.
 */
public abstract class AboutPageBase {
    /**
     * Used for resource lookups and for starting activities outside any activity. This is why the
     * intents started from it carry the new-task flag.
     */
    protected final Context context;
    protected final AppInfo appInfo;
    protected final AnalyticsLogger tracker;
    protected final PremiumDialogLauncher premiumLauncher;
    /**
     * Read only for the help video id. An empty id stops openHelpVideo before anything is launched
     * or logged as shown.
     */
    protected final BaseOfferConfig videoSource;
    /**
     * Set when the browser service connects and cleared when it disconnects. While it is null,
     * mayLaunchChromeUrl neither opens a session nor prefetches.
     */
    private CustomTabsClient tabsClient;
    /**
     * Replaced on each prefetch in mayLaunchChromeUrl. buildTabsBuilder binds the tab intent to it
     * when it is non-null.
     */
    private CustomTabsSession tabsSession;
    /**
     * Built once on first use and then reused, so it keeps whichever session existed at that
     * moment. A session that connects or changes later is not picked up.
     */
    private CustomTabsIntent tabsIntent;
    /**
     * Stays null until the about dialog is first requested. After that, the same builder is shown
     * on every later request.
     */
    private SpannableStringBuilder aboutText;
    /**
     * Every append helper below writes here without a null check. The field is non-null only once
     * getCreditsText has created it, so those helpers work while addCreditsContent runs from
     * there, or later.
     */
    private SpannableStringBuilder creditsText;

    /**
     * All fields are assigned before the binding starts, because the connection callback uses
     * context through mayLaunchChromeUrl.
     */
    public AboutPageBase(Context context, AppInfo appInfo, AnalyticsLogger tracker,
            PremiumDialogLauncher premiumLauncher, BaseOfferConfig videoSource, boolean warmUp) {
        this.context = context;
        this.appInfo = appInfo;
        this.tracker = tracker;
        this.premiumLauncher = premiumLauncher;
        this.videoSource = videoSource;
        // When this is false, no service is bound and tabsClient stays null. Custom tabs still
        // open later, but without a session or a prefetched page.
        if (warmUp) {
            warmUpChromeTabs(context);
        }
    }

    private void warmUpChromeTabs(Context context) {
        // The binding targets only this one browser package. On a device without it,
        // bindCustomTabsService returns false, the callbacks never run, and the client and session
        // stay null.
        String packageName = "com.android.chrome";
        CustomTabsClient.bindCustomTabsService(context, packageName, new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName,
                    CustomTabsClient customTabsClient) {
                // The client must be stored before the prefetch call, because mayLaunchChromeUrl
                // returns early while tabsClient is null.
                tabsClient = customTabsClient;
                // Warmup is called with flags 0, and its boolean result is only logged. A false
                // result does not stop the prefetch that follows.
                timber.log.Timber.d("chrome tab warmup is %b", tabsClient.warmup(0L));
                mayLaunchChromeUrl(StringRes.warmup_url);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Clearing both fields lets later tab intents be built without a session. A tab
                // intent already cached in tabsIntent keeps the session it was built with.
                tabsSession = null;
                tabsClient = null;
            }
        });
    }

    // Opens a custom tabs session and pre-fetches the given URL resource in it.
    private void mayLaunchChromeUrl(int urlResource) {
        // A zero resource id counts as no URL configured, so no session is opened for it.
        if (tabsClient == null || urlResource == 0) {
            return;
        }
        // Each call replaces tabsSession, so a tab intent built afterwards uses the newest
        // session.
        tabsSession = tabsClient.newSession(new CustomTabsCallback());
        if (tabsSession == null) {
            return;
        }
        String url = context.getString(urlResource);
        // An empty URL string skips the prefetch, but the session just created is kept.
        if (!StringUtils.isEmpty(url)) {
            timber.log.Timber.d("mayLaunchUrl: %s is %b", url, tabsSession.mayLaunchUrl(Uri.parse(url), null, null));
        }
    }

    public static void startActivityWithExtras(Context context,
            Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        // The new-task flag is needed because the context may be an application context, and
        // Android does not start an activity from one without this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Empty bundles are not attached, so the target activity receives no extras bundle at all
        // instead of an empty one.
        if (bundle != null && !bundle.isEmpty()) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void showFragmentDialog(androidx.fragment.app.DialogFragment activity,
            androidx.fragment.app.FragmentManager fragmentManager, String url) {
        FragmentUtils.show(fragmentManager, activity, url);
    }

    public void onMenuItemSelected(final int itemId,
            final androidx.appcompat.app.AppCompatActivity activity, final PremiumFeedback defaultFeedback) {
        // The ids are compared one after another. An id that matches no branch is ignored, and
        // since the method returns nothing, the caller cannot tell whether it was handled.
        if (itemId == ViewIds.menu_about) {
            openAboutScreen();
        } else if (itemId == ViewIds.menu_feedback) {
            showFeedbackDialog(activity);
        } else if (itemId == ViewIds.menu_premium_feedback) {
            // The feedback object comes from the caller, not from a field, so defaultFeedback must
            // be non-null whenever this menu item can be selected.
            sendPremiumFeedback(defaultFeedback);
        } else if (itemId == ViewIds.menu_app_info) {
            showAppInfo();
        } else if (itemId == ViewIds.menu_support) {
            sendSupportEmail();
        } else if (itemId == ViewIds.menu_app_page) {
            launchDefaultIntent(EventOrigin.Menu);
        } else if (itemId == ViewIds.menu_play_store) {
            openPlayStore(EventOrigin.Menu);
        } else if (itemId == ViewIds.menu_share) {
            shareAppWith(activity, EventOrigin.Menu);
        } else if (itemId == ViewIds.menu_help) {
            showHelpDialog(activity);
        }
    }

    public void launchDefaultIntent(EventOrigin origin) {
        // Uses the app's own preset, so this is the rating flow for this app: it logs, opens the
        // page or URL intent, then shows the thanks toast.
        launchIntentFor(appInfo.getApp(), origin);
    }

    public void launchIntentFor(TuningPreset preset, EventOrigin origin) {
        // The event is logged before the launch, so it is recorded even when no app can handle the
        // link and only a toast appears.
        tracker.logAppRated(origin, preset);
        startIntentOrToast(context, createLinkIntent(preset));
        // The thanks toast is shown in every case, because startIntentOrToast does not report
        // whether anything started.
        showThanksToast();
    }

    public void startActivity(Class<? extends Activity> clazz) {
        // A null bundle means no extras are attached.
        startActivityWithBundle(clazz, null);
    }

    public void startActivityWithBundle(Class<? extends Activity> clazz, Bundle bundle) {
        startActivityWithExtras(context, clazz, bundle);
    }

    protected abstract void showFeedbackDialog(androidx.appcompat.app.AppCompatActivity activity);

    protected abstract void addCreditsContent();

    protected abstract void addAboutContent();

    public void showAboutText(Activity activity) {
        // The event is logged on every display, even though the text itself is built only on the
        // first one.
        tracker.logResearchAttributionShown();
        showTextDialog(activity, getAboutText());
    }

    private SpannableStringBuilder getAboutText() {
        if (aboutText == null) {
            aboutText = new SpannableStringBuilder();
            // The field is assigned before the hook runs, and the hook runs once per instance
            // because later calls find the field non-null.
            addAboutContent();
        }
        return aboutText;
    }

    public void showCreditsDialog(Activity activity) {
        tracker.logOpenSourceAttributionShown();
        showTextDialog(activity, getCreditsText());
    }

    private SpannableStringBuilder getCreditsText() {
        if (creditsText == null) {
            creditsText = new SpannableStringBuilder();
            // creditsText must be set before the hook, because every append helper writes into it.
            // Swapping these two lines would make the first helper call throw a
            // NullPointerException.
            addCreditsContent();
        }
        return creditsText;
    }

    private void showTextDialog(Activity activity, SpannableStringBuilder text) {
        // A null parent is passed because the dialog attaches the view itself through setView.
        View rootView = LayoutInflater.from(activity)
                .inflate(Layouts.spannable_text_dialog, null);
        SpannableTextBinding binding = (SpannableTextBinding) androidx.databinding.DataBindingUtil.bind(rootView);
        // The layout receives this object as its listener, so handlers declared in the layout can
        // call the public methods here.
        binding.setListener(this);
        binding.setText(text);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setView(rootView);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        builder.create().show();
        // LinkMovementMethod makes the URLSpan license links respond to taps. Without it, the
        // links are drawn but ignore touches.
        binding.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void openWebsite(Activity activity) {
        tracker.logPrivacyPolicyShown();
        openUrlResource(StringRes.website_url, activity);
    }

    public void sendSupportEmail() {
        tracker.logProblemReported();
        // An empty body, so a support mail carries only the subject and the support address.
        sendEmailWith(StringRes.support_subject, StringRes.support_chooser_title, "");
    }

    public void showAppInfo() {
        // Equivalent to sendFeedback with no log, so the mail holds the app and device summaries
        // and the question prompt.
        sendFeedback("");
    }

    public void sendFeedback(String advancedLog) {
        sendBugReport(StringRes.feedback_subject, StringRes.feedback_question,
                StringRes.feedback_chooser_title, advancedLog);
    }

    public void sendBugReport(int title, int question,
            int chooser, String advancedText) {
        tracker.logAppFeedbackSent();
        // Body order: app line, newline, build summary, blank line, audio summary, optional log on
        // its own line, blank line, question, blank line. With an empty advancedText the log
        // segment, including its newline, is dropped.
        sendEmailWith(title, chooser, formatAppInfo() + "\n"
                + DeviceInfo.getBuildSummary() + "\n\n" + DeviceInfo.getAudioSummary(context)
                + (StringUtils.isEmpty(advancedText) ? "" : "\n" + advancedText)
                + "\n\n" + context.getString(question) + "\n\n");
    }

    public void sendPremiumFeedback(PremiumFeedback feedback) {
        tracker.logTroubleshootingAttempted();
        feedback.showPaymentMethods(appInfo.getApp().getRange());
    }

    public void shareAppWith(Activity activity, EventOrigin origin) {
        shareLinkWith(appInfo.getApp(), activity, origin);
    }

    public void openHelpLink(Activity activity) {
        // The preset's getRange value is passed as the string resource id whose text is opened as
        // the help URL.
        openUrlResource(appInfo.getApp().getRange(), activity);
    }

    public void openPlayStore(EventOrigin origin) {
        tracker.logFenrevioPlayStoreListingVisited(origin);
        // The store intent is chosen by the same resolvability probe as createLinkIntent. When
        // nothing can handle it, the user gets a toast.
        startIntentOrToast(context, createHelpIntent());
    }

    public void shareLinkWith(TuningPreset preset, Activity activity, EventOrigin origin) {
        tracker.logAppShared(origin, preset);
        // The preset's getDensity resource supplies the chooser title, and formatLabel builds the
        // text that is shared.
        openChooser(context.getString(preset.getDensity()), formatLabel(preset), activity);
    }

    public void openChooser(String chooserTitle, String link, Activity activity) {
        // The chooser is started from the activity, so no new-task flag is added here.
        activity.startActivity(Intent.createChooser(
                createShareIntent(link, activity), chooserTitle));
    }

    public void openLinkFor(TuningPreset preset, EventOrigin origin) {
        tracker.logPlayStoreAppPageVisited(origin, preset);
        startIntentOrToast(context, createLinkIntent(preset));
    }

    public void openUrlResource(int urlResource, Activity activity) {
        // The event records the resource id, not the resolved URL.
        tracker.logFenrevioChannelVisited(urlResource);
        openUrl(context.getString(urlResource), activity);
    }

    // Tries a custom tab first, then a plain view intent, then a share chooser.
    public void openUrl(String url, Activity activity) {
        tracker.logUrlLaunched(url);
        try {
            // Any exception here falls back to a plain view intent. This includes the
            // requireNonNull failure in buildTabsBuilder when the close icon cannot be loaded.
            getTabsBuilder().launchUrl(activity, Uri.parse(url));
        } catch (Exception e) {
            try {
                // If no app handles ACTION_VIEW for the URL, the share chooser is the last resort
                // and hands the URL to any app that accepts shared text.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e2) {
                openChooser("Open via", url, activity);
            }
        }
    }

    private CustomTabsIntent getTabsBuilder() {
        if (tabsIntent == null) {
            // Built lazily so that a session that connected before the first link is included.
            // Once built, it is reused for every later URL.
            tabsIntent = buildTabsBuilder();
        }
        return tabsIntent;
    }

    private CustomTabsIntent buildTabsBuilder() {
        int color = ResourceUtils.getColorCompat(context, ColorRes.custom_tab_toolbar);
        CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(color).build();
        Bitmap bitmap = ResourceUtils.getBitmap(context, Visibilities.custom_tab_icon);
        // A missing close icon throws here instead of producing a tab without that icon. openUrl
        // catches the exception and falls back.
        Objects.requireNonNull(bitmap);
        // With a session, the tab can reuse the warmed connection and the prefetched page. Without
        // one, it opens as a standalone custom tab.
        CustomTabsIntent.Builder builder = tabsSession != null ? new CustomTabsIntent.Builder(tabsSession) : new CustomTabsIntent.Builder();
        builder.setShowTitle(true).setDefaultColorSchemeParams(params).setCloseButtonIcon(bitmap);
        return builder.build();
    }

    private void startIntentOrToast(Context context, Intent intent) {
        // Resolving first avoids the ActivityNotFoundException that startActivity would otherwise
        // throw.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            String message;
            if (intent.getData() != null) {
                String link = intent.getData().toString();
                // no_app_for_link is used as a format pattern with the intent's data string as its
                // argument. Locale.ENGLISH keeps the formatting the same whatever the device
                // locale.
                message = String.format(Locale.ENGLISH,
                        context.getString(StringRes.no_app_for_link), link);
            } else {
                // Intents without data get the generic message.
                message = context.getString(StringRes.no_app_found);
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    // Uses the page link when some app can open it, otherwise the plain URL.
    private Intent createLinkIntent(TuningPreset preset) {
        return isYoutubeAvailable() ? createPageIntent(preset) : createUrlIntent(preset);
    }

    private boolean isYoutubeAvailable() {
        // Probes with the page link of the SHRUTI preset. Whether that link resolves decides the
        // link form for every preset, and also for the store intent in createHelpIntent.
        return canResolveIntent(createPageIntent(TuningPreset.SHRUTI));
    }

    private boolean canResolveIntent(Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, which is
        // the set that startActivity can reach with an implicit intent.
        List<ResolveInfo> apps = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return !apps.isEmpty();
    }

    private Intent createUrlIntent(TuningPreset preset) {
        // The URL form comes from the preset's getOffset resource; createPageIntent below reads
        // the page form from getTonic.
        return createViewIntent(context.getString(preset.getOffset()));
    }

    private Intent createPageIntent(TuningPreset preset) {
        return createViewIntent(context.getString(preset.getTonic()));
    }

    private Intent createHelpIntent() {
        return isYoutubeAvailable() ?
                createViewIntent(context.getString(StringRes.store_page)) :
                createViewIntent(context.getString(StringRes.store_url));
    }

    private Intent createViewIntent(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        // The new-task flag lets these intents start from the stored context in
        // startIntentOrToast, which may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private String formatAppInfo() {
        // Example: if the base frequency string is "Tuner", the version code is 57 and the version
        // name is "beta", the result is "Tuner: 57 (beta)". Locale.ENGLISH keeps the digits ASCII
        // on any device locale.
        return String.format(Locale.ENGLISH, "%s: %d (%s)",
                context.getString(appInfo.getApp().getBaseFrequency()),
                appInfo.getVersionCode(), appInfo.getVersionName());
    }

    private String formatLabel(TuningPreset preset) {
        // The tuning label string is the format and the offset string is its argument. A label
        // with no placeholder leaves the link out of the shared text.
        return String.format(Locale.ENGLISH,
                context.getString(preset.getTuningLabel()),
                context.getString(preset.getOffset()));
    }

    private Intent createShareIntent(String body, Activity activity) {
        androidx.core.app.ShareCompat.IntentBuilder builder = androidx.core.app.ShareCompat.IntentBuilder.from(activity);
        // The plain text type lets any app that accepts shared text appear in the chooser.
        builder.setType("text/plain");
        builder.setText(body);
        return builder.getIntent();
    }

    public void openHelpVideo(Activity activity, String location) {
        // An empty id is reported as a non-fatal error and the method returns: nothing is logged
        // as shown and nothing is opened.
        if (StringUtils.isEmpty(videoSource.getHelpVideoId())) {
            ErrorReporter.reportNonFatal(
                    new IllegalStateException(), "Help video id not available");
            return;
        }
        tracker.logAppDemoVideoShown(location);
        openVideo(activity, videoSource.getHelpVideoId(), location);
    }

    private void showHelpDialog(androidx.appcompat.app.AppCompatActivity activity) {
        tracker.logAppHelpShown();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(StringRes.help_dialog_title)
                .setMessage(StringRes.help_dialog_message)
                .setPositiveButton(StringRes.help_dialog_positive,
                        (dialog, which) -> onHelpDialogClicked(activity, dialog, which))
                .setNegativeButton(StringRes.help_dialog_negative, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void onHelpDialogClicked(androidx.appcompat.app.AppCompatActivity activity,
            DialogInterface dialogInterface, int i) {
        // The dialog and the button index are unused. A press opens the help video with the name
        // of the Menu origin as its location.
        openHelpVideo(activity, EventOrigin.Menu.name());
    }

    public void showThanksToast() {
        Toasty.info(context, StringRes.thanks_message, Toast.LENGTH_LONG).show();
    }

    // Prefers the YouTube app and falls back to the web page.
    public void openVideo(Activity activity, String videoId, String location) {
        tracker.logYoutubeVideoShown(location, videoId);
        try {
            // The package-pinned intent throws ActivityNotFoundException when that app is absent,
            // which triggers the web fallback. Other exceptions propagate.
            activity.startActivity(createYoutubeIntent(videoId));
        } catch (ActivityNotFoundException ex) {
            // This fallback has no package and no new-task flag, so it relies on the activity to
            // start it. If no app handles it either, the exception propagates to the caller.
            activity.startActivity(createYoutubeWebIntent(videoId));
        }
    }

    public void openPremiumDialog(androidx.appcompat.app.AppCompatActivity activity) {
        showPremiumDialog(activity.getSupportFragmentManager());
    }

    public void showPremiumDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        FresheningDialogLauncher launcher = premiumLauncher;
        // With no launcher configured, the call does nothing.
        if (launcher != null) {
            launcher.refreshDialogs(fragmentManager);
        }
    }

    public Intent createYoutubeIntent(String videoId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setPackage pins the intent to that one app, so it fails instead of resolving to a
        // browser.
        intent.setPackage("com.google.android.youtube");
        intent.setData(buildYoutubeUri(videoId));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public Intent createYoutubeWebIntent(String videoId) {
        return new Intent(Intent.ACTION_VIEW, buildYoutubeUri(videoId));
    }

    private Uri buildYoutubeUri(String videoId) {
        // The id is appended as it is, without encoding, so it must already be safe to use in a
        // query string.
        String uri = "https://www.youtube.com/watch?v=" + videoId;
        return Uri.parse(uri);
    }

    public void composeEmail() {
        // With no subject or body, this is a blank mail to the support address.
        startChooser(createEmailIntent(), StringRes.email_chooser_title);
    }

    public void sendEmailWith(int title, int chooserTitle, String body) {
        startChooser(createEmailIntentWithSubject(title, body), chooserTitle);
    }

    private void startChooser(Intent intent, int chooserTitle) {
        Intent chooser = Intent.createChooser(intent,
                context.getResources().getString(chooserTitle));
        // The chooser is started from the stored context, which may not be an activity, so it also
        // needs the new-task flag.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private Intent createEmailIntent() {
        // ACTION_SENDTO with a bare mailto URI narrows the handlers to email apps. The recipient
        // goes through EXTRA_EMAIL as a string array, the form that extra expects.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{context.getResources().getString(StringRes.support_email)});
        return intent;
    }

    private Intent createEmailIntentWithSubject(int subject, String body) {
        Intent intent = createEmailIntent();
        intent.putExtra(Intent.EXTRA_SUBJECT,
                context.getResources().getString(subject));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }

    private void openAboutScreen() {
        tracker.logAboutLaunched();
        // The class comes from the overridable getAboutActivity, so a subclass can launch its own
        // AboutActivity subclass here.
        startActivity(getAboutActivity());
    }

    protected Class<? extends AboutActivity> getAboutActivity() {
        return AboutActivity.class;
    }

    /**
     * An entry runs title, notice, license, optional subtitle, then one plain newline as the gap
     * before the next entry. Like all credit helpers, this appends to creditsText, so it belongs
     * inside addCreditsContent.
     */
    protected void addTruthCredits() {
        appendTitle("Truth");
        appendNotice("© Google");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/google/truth/blob/master/LICENSE");
        appendSubtitle("Fluent assertions for Java.");
        appendLineBreak(creditsText);
    }

    protected void addAutoValueCredits() {
        appendTitle("AutoValue");
        appendNotice("© Google");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/google/auto/blob/master/LICENSE.txt");
        appendSubtitle("Immutable value-type code generation for Java.");
        appendLineBreak(creditsText);
    }

    /**
     * Each flag adds its own entry independently, parcel first. With both flags false, nothing is
     * added.
     */
    protected void addAutoValueExtraCredits(boolean parcel, boolean gson) {
        if (parcel) {
            appendTitle("AutoValue Parcel");
            appendNotice("© Dean Walsh");
            appendLicense("Apache License, Version 2.0",
                    "https://git.example/dwalsh/auto-value-parcel/blob/master/LICENSE.txt");
            appendSubtitle("Android Parcelable extension for AutoValue.");
            appendLineBreak(creditsText);
        }
        if (gson) {
            appendTitle("AutoValue Gson");
            appendNotice("© Dean Walsh");
            appendLicense("Apache License, Version 2.0",
                    "https://git.example/dwalsh/auto-value-gson/blob/master/LICENSE.txt");
            appendSubtitle("AutoValue extension to add Gson De/Serializer support.");
            appendLineBreak(creditsText);
        }
    }

    protected void addCircleIndicatorCredits() {
        appendTitle("Circle Indicator");
        appendNotice("© tlind");
        appendLicense("Apache License, Version 2.0",
                "https://www.apache.org/licenses/LICENSE-2.0");
        appendSubtitle("A lightweight viewpager indicator.");
        appendLineBreak(creditsText);
    }

    protected void addGsonCredits() {
        appendTitle("Gson");
        appendNotice("© Google");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/google/gson/blob/master/LICENSE");
        appendSubtitle("A library to convert Java Objects into JSON and back.");
        appendLineBreak(creditsText);
    }

    protected void addTimberCredits() {
        appendTitle("Timber");
        appendNotice("© Owen Carter");
        appendLicense("Apache License, Version 2.0",
                "https://git.example/ocarter/timber/blob/master/LICENSE.txt");
        appendSubtitle("A logger with a small, extensible API for Android.");
        appendLineBreak(creditsText);
    }

    protected void addReLinkerCredits() {
        appendTitle("ReLinker");
        appendNotice("© Keepsafe Software Inc.");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/KeepSafe/ReLinker/blob/master/LICENSE");
        appendSubtitle("A robust native library loader for Android");
        appendLineBreak(creditsText);
    }

    protected void addToastyCredits() {
        appendTitle("Toasty");
        appendNotice("© mfalk");
        appendLicense("GNU Lesser General Public License v3.0",
                "https://git.example/mfalk/Toasty/blob/master/LICENSE");
        appendSubtitle("The usual Toast, but with steroids.");
        appendLineBreak(creditsText);
    }

    protected void addCommonsCodecCredits() {
        appendTitle("Commons Codec");
        appendNotice("© Apache Software Foundation");
        appendLicense("Apache License, Version 2.0",
                "https://www.apache.org/licenses/LICENSE-2.0");
        appendSubtitle("Common encoders and decoders such as Base64, Hex, Phonetic and URLs.");
        appendLineBreak(creditsText);
    }

    /**
     * Adds two entries in one call; the second begins right after the first one's gap newline.
     */
    protected void addDaggerCredits() {
        appendTitle("Dagger 2");
        appendNotice("© Square & Google");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/google/dagger/blob/master/LICENSE.txt");
        appendSubtitle("A fast dependency injector for Android and Java.");
        appendLineBreak(creditsText);
        appendTitle("DaggerMock");
        appendNotice("© Marco Bellini");
        appendLicense("Apache License, Version 2.0",
                "https://git.example/mbellini/DaggerMock/blob/master/LICENSE.txt");
        appendSubtitle("A JUnit rule to easily override Dagger 2 objects.");
        appendLineBreak(creditsText);
    }

    protected void addEventBusCredits() {
        appendTitle("Event Bus");
        appendNotice("© Stefan Roth, greenrobot\n(http://greenrobot.org)");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/greenrobot/EventBus/blob/master/LICENSE");
        appendSubtitle("Simplifies communication between Activities, Fragments, Services, etc.");
        appendLineBreak(creditsText);
    }

    protected void addCheckoutCredits() {
        appendTitle("Checkout");
        appendNotice("© nmarek aka nm.marek");
        appendLicense("Apache License, Version 2.0",
                "https://git.example/nmarek/android-checkout/blob/master/LICENSE.txt");
        appendSubtitle("Android In-App Billing Library.");
        appendLineBreak(creditsText);
    }

    protected void addAndroidJobCredits() {
        appendTitle("Android Job");
        appendNotice("© Evernote Corporation");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/evernote/android-job/blob/master/LICENSE");
        appendSubtitle("Android library to handle jobs in the background.");
        appendLineBreak(creditsText);
    }

    protected void addJavaAesCredits() {
        appendTitle("Java AES Crypto");
        appendNotice("© Tozny, LLC (http://tozny.com)");
        appendLicense("MIT License",
                "https://github.com/tozny/java-aes-crypto/blob/master/LICENSE");
        appendSubtitle("Android Cryptography Library.");
        appendLineBreak(creditsText);
    }

    protected void addLeakCanaryCredits() {
        appendTitle("Leak Canary");
        appendNotice("© Square");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/square/leakcanary/blob/main/LICENSE.txt");
        appendSubtitle("A memory leak detection library for Android and Java.");
        appendLineBreak(creditsText);
    }

    /**
     * These two entries have no subtitle, so each ends with the license break followed directly by
     * the gap newline.
     */
    protected void addIconCredits() {
        appendTitle("Material Design Icons by Community");
        appendNotice("© Kyle Norris\nhttp://materialdesignicons.com");
        appendLicense("SIL Open Font License, 1.1",
                "https://git.example/knorris/MaterialDesign/blob/master/license.txt");
        appendLineBreak(creditsText);
        appendTitle("Material Design Icons by Google");
        appendNotice("© Google");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/google/material-design-icons/blob/master/LICENSE");
        appendLineBreak(creditsText);
    }

    protected void addPureDataCredits() {
        appendTitle("Pure Data");
        appendNotice("© Alan Reed & others");
        appendLicense("Standard Improved BSD License",
                "https://github.com/pure-data/pure-data/blob/master/LICENSE.txt");
        appendSubtitle("Visual programming environment to manipulate digital audio in realtime.");
        appendLineBreak(creditsText);
        appendTitle("Pure Data for Android");
        appendNotice("© Paul Dorsey & others");
        appendLicense("Standard Improved BSD License",
                "https://github.com/libpd/pd-for-android/blob/master/PdCore/LICENSE.txt");
        appendSubtitle("Android layer for Pure Data.");
        appendLineBreak(creditsText);
    }

    protected void addOboeCredits() {
        appendTitle("Oboe");
        appendNotice("© Google");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/google/oboe/blob/master/LICENSE");
        appendSubtitle("A C++ library to build high-performance audio apps on Android.");
        appendLineBreak(creditsText);
    }

    protected void addMockitoCredits() {
        appendTitle("Mockito");
        appendNotice("© Mockito contributors");
        appendLicense("MIT License", "https://github.com/mockito/mockito/blob/master/LICENSE");
        appendSubtitle("Mocking framework for unit tests written in Java.");
        appendLineBreak(creditsText);
    }

    protected void addMockkCredits() {
        appendTitle("Mockk");
        appendNotice("© Mockk contributors");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/mockk/mockk/blob/master/LICENSE");
        appendSubtitle("Mocking library for Kotlin");
        appendLineBreak(creditsText);
    }

    /**
     * The first two entries are always appended. The three flags add optional entries after them,
     * always in parameter order.
     */
    protected void addRxCredits(boolean rxFirebase,
            boolean standaloneBouquet, boolean rxLint) {
        appendTitle("RxJava");
        appendNotice("© RxJava Contributors");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/ReactiveX/RxJava/blob/2.x/LICENSE");
        appendSubtitle("Reactive extensions for the JVM.");
        appendLineBreak(creditsText);
        appendTitle("RxAndroid");
        appendNotice("© The RxAndroid Authors");
        appendLicense("Apache License, Version 2.0",
                "https://github.com/ReactiveX/RxAndroid/blob/2.x/LICENSE");
        appendSubtitle("RxJava bindings for Android.");
        appendLineBreak(creditsText);
        if (rxFirebase) {
            appendTitle("RxFirebase");
            appendNotice("© Carlos Moreno Vidal");
            appendLicense("MIT License",
                    "https://git.example/cmvidal/RxFirebase/blob/master/LICENSE.md");
            appendSubtitle("RxJava2 wrapper for Firebase.");
            appendLineBreak(creditsText);
        }
        if (standaloneBouquet) {
            appendTitle("Bouquet");
            appendNotice("© Bernard Lacroix");
            appendLicense("Apache License, Version 2.0",
                    "https://git.example/blacroix/bouquet/blob/master/LICENSE.txt");
            appendSubtitle("A library to log execution of RxJava2 observables.");
            appendLineBreak(creditsText);
        }
        if (rxLint) {
            appendTitle("RxLint");
            appendNotice("© Little Robots");
            appendLicense("Apache License, Version 2.0",
                    "https://github.com/littlerobots/rxlint/blob/master/LICENSE.txt");
            appendSubtitle("A lint check for Android code using RxJava.");
            appendLineBreak(creditsText);
        }
    }

    protected void addStreamApiCredits() {
        appendTitle("Lightweight Stream API");
        appendNotice("© Ivan Petrov");
        appendLicense("Apache License, Version 2.0",
                "https://git.example/ipetrov/Lightweight-Stream-API/blob/master/LICENSE");
        appendSubtitle("Stream API for Java 7 and below.");
        appendLineBreak(creditsText);
    }

    /**
     * Each style passed adds its entry in argument order. Sail is the only case, so other values
     * add nothing, and passing Sail twice appends its entry twice.
     */
    protected void addFontCredits(ArtStyle... artStyle) {
        for (ArtStyle style : artStyle) {
            switch (style) {
                case Sail:
                    appendTitle("Sail");
                    appendNotice("Copyright © 2011\n"
                            + "LatinoType Limitada\n"
                            + "designer@type-foundry.example\n"
                            + "with Reserved Font Names\n"
                            + "\"Sail\".");
                    appendLicense("SIL Open Font License, 1.1",
                            "http://scripts.sil.org/OFL_web");
                    appendLineBreak(creditsText);
                    break;
            }
        }
    }

    /**
     * These entries have only a bold title and a subtitle, with no notice or license line.
     */
    protected void addUbuntuCredits() {
        appendTitle("Ubuntu");
        appendSubtitle("Linux Desktop for Everyone.");
        appendLineBreak(creditsText);
        appendTitle("Inkscape");
        appendSubtitle("Professional Vector Graphics Editor. Draw Freely.");
        appendLineBreak(creditsText);
        appendTitle("Gimp");
        appendSubtitle("Professional Image Editor.");
        appendLineBreak(creditsText);
    }

    protected void addFirebaseCredit() {
        appendTitle("Firebase");
        appendNotice("© Google");
        appendLicense("Apache License, Version 2.0", "https://www.apache.org/licenses/LICENSE-2.0");
        appendSubtitle("Analytics, crash reports, messaging, remote config and cloud storage.");
        appendLineBreak(creditsText);
    }

    protected void addKotlinCredit() {
        appendTitle("Kotlin");
        appendNotice("© JetBrains s.r.o. and Kotlin Programming Language contributors");
        appendLicense("Apache License, Version 2.0", "https://www.apache.org/licenses/LICENSE-2.0");
        appendLineBreak(creditsText);
    }

    protected void addAndroidXCredit() {
        appendTitle("AndroidX");
        appendNotice("© The Android Open Source Project");
        appendLicense("Apache License, Version 2.0", "https://www.apache.org/licenses/LICENSE-2.0");
        appendLineBreak(creditsText);
    }

    protected void addMaterialCredit() {
        appendTitle("Material Components for Android");
        appendNotice("© Google");
        appendLicense("Apache License, Version 2.0", "https://www.apache.org/licenses/LICENSE-2.0");
        appendLineBreak(creditsText);
    }

    protected void addFontCredit() {
        appendTitle("DejaVu Fonts");
        appendNotice("© Bitstream, Inc. and DejaVu changes are in public domain");
        appendLicense("Bitstream Vera Fonts License", "https://dejavu-fonts.github.io/License.html");
        appendLineBreak(creditsText);
    }

    /**
     * Each flag independently adds a title-and-subtitle entry; with both false, nothing is
     * appended.
     */
    protected void addSoundCredits(boolean tambura, boolean swarams) {
        if (tambura) {
            appendTitle("Tambura");
            appendSubtitle("Synthesised in real time with Pure Data.");
            appendLineBreak(creditsText);
        }
        if (swarams) {
            appendTitle("Reference swarams");
            appendSubtitle("Synthesised in real time with Pure Data.");
            appendLineBreak(creditsText);
        }
    }

    protected void addTranslationCredit() {
        addThanks("Translations", "Thanks to everyone who translated the app.");
    }

    protected void addTesterCredit() {
        addThanks("Testers", "Thanks to everyone who tested the app.");
    }

    protected void addDesignCredit() {
        addThanks("Design", "Thanks to everyone who helped design the app.");
    }

    protected void addMusicianCredit() {
        addThanks("Musicians", "Thanks to the musicians who checked the swarams.");
    }

    protected void addTeacherCredit() {
        addThanks("Teachers", "Thanks to the teachers who guided the app.");
    }

    protected void addCommunityCredit() {
        addThanks("Community", "Thanks to the community for its feedback.");
    }

    protected void addBetaTesterCredit() {
        addThanks("Beta testers", "Thanks to everyone who tried the beta versions.");
    }

    protected void addSupporterCredit() {
        addThanks("Supporters", "Thanks to everyone who supports the app.");
    }

    protected void addOpenSourceCredit() {
        addThanks("Open source", "Thanks to the authors of the open source software above.");
    }

    protected void addSpecialThanksCredit() {
        addThanks("Special thanks", "Thanks to our families and friends.");
    }

    protected void addLicenseCredit() {
        addThanks("Licenses", "Each work above is used under the license named with it.");
    }

    /**
     * Shared by the thanks credits above; each entry is a title and a subtitle with no notice or
     * license.
     */
    private void addThanks(String title, String subtitle) {
        appendTitle(title);
        appendSubtitle(subtitle);
        appendLineBreak(creditsText);
    }

    private void appendTitle(String title) {
        creditsText.append(title);
        // Example: with 120 characters already in the builder, appending "Gson" brings the length
        // to 124, so both spans cover 120 to 124. Exclusive-exclusive keeps bold and size from
        // spreading onto text appended next.
        creditsText.setSpan(new StyleSpan(Typeface.BOLD), creditsText.length() - title.length(),
                creditsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        creditsText.setSpan(new RelativeSizeSpan(1.25f), creditsText.length() - title.length(),
                creditsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A three-quarter-height break ends the title line, so the notice starts close below it.
        appendSizedBreak(creditsText, 0.75f);
    }

    private void appendSubtitle(String subTitle) {
        // This half-height break comes before the subtitle and adds a short gap after the license
        // line, which already ended with its own break.
        appendSizedBreak(creditsText, 0.5f);
        creditsText.append(subTitle);
        // Sets the light sans-serif family on just the subtitle's range, which is found the same
        // way as in appendTitle.
        creditsText.setSpan(new TypefaceSpan(FontFamily.SANS_SERIF_LIGHT.getValue()),
                creditsText.length() - subTitle.length(), creditsText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        creditsText.setSpan(new RelativeSizeSpan(1.25f), creditsText.length()
                - subTitle.length(), creditsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Unlike the other helpers, this ends with a full-height newline and no size span.
        appendLineBreak(creditsText);
    }

    private void appendNotice(String title) {
        creditsText.append(title);
        // Notices are drawn at 75 percent size. Newlines inside a notice string stay within the
        // span, so every line of it shrinks.
        creditsText.setSpan(new RelativeSizeSpan(0.75f), creditsText.length() - title.length(),
                creditsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appendSizedBreak(creditsText, 0.75f);
    }

    private void appendLicense(String title, String link) {
        creditsText.append(title);
        creditsText.setSpan(new RelativeSizeSpan(0.75f), creditsText.length() - title.length(),
                creditsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same range gets both the smaller size and the URLSpan, so the whole license name is
        // the tappable link.
        creditsText.setSpan(new URLSpan(link), creditsText.length() - title.length(),
                creditsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appendSizedBreak(creditsText, 0.85f);
    }

    private void appendLineBreak(SpannableStringBuilder result) {
        result.append("\n");
    }

    // Appends a line break whose height is scaled by the given factor.
    private void appendSizedBreak(SpannableStringBuilder result, float size) {
        result.append("\n");
        // The span covers only the newline just appended, from length minus one to length. A
        // factor of 0.75 makes that line three quarters of the normal text height.
        result.setSpan(new RelativeSizeSpan(size), result.length() - 1, result.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
