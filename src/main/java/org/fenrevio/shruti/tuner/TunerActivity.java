/*
 * Hosts the tuner screen: it wires the injected tuner view model into a data-bound layout, hands
 * clicks and fragment callbacks on to that model, and logs analytics along the way. onCreate sets
 * the first-run flag before building views, registers promo campaigns, and waits for the remote
 * fetch to succeed before maybe starting a free trial. Intent extras set two flags that onResume
 * later reads to open the premium dialog or try a rating prompt. The "kattai" tuning dialog is
 * opened by the action button, and its presence changes back handling, the menu, and the tuner's
 * kattai state. Per-swaram octave choices and the first-run flag survive recreation through the
 * saved-state bundle.
 */
package org.fenrevio.shruti.tuner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FragmentUtils;

import org.fenrevio.common.audio.AudioSessionHost;
import org.fenrevio.common.audio.kattai.BaseTuningFragment;
import org.fenrevio.common.audio.kattai.Kattai;
import org.fenrevio.common.audio.kattai.TuningDialogFragment;
import org.fenrevio.common.audio.swaram.Saptak;
import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.common.audio.swaram.SwaraSthayi;
import org.fenrevio.common.audio.tuner.TunerMode;
import org.fenrevio.common.audio.volume.VolumeFragment;
import org.fenrevio.common.components.FragmentLifecycleListener;
import org.fenrevio.common.components.billing.InAppInventory;
import org.fenrevio.common.components.cloud.FetchManager;
import org.fenrevio.common.components.cloud.FetchStatusObservable;
import org.fenrevio.common.components.cloud.TaskState;
import org.fenrevio.common.components.device.DeviceInfo;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.offer.Offer;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.promo.EnumIntMap;
import org.fenrevio.common.components.promo.PremiumOfferDialog;
import org.fenrevio.common.components.promo.PromoManager;
import org.fenrevio.common.components.promo.RatingPromptDialog;
import org.fenrevio.common.components.promo.SadhakamScreen;
import org.fenrevio.common.components.promo.ShrutiBoxScreen;
import org.fenrevio.common.components.ragasiyam.PremiumFeedback;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.common.components.trial.Trial;
import org.fenrevio.common.components.trial.TrialManager;
import org.fenrevio.common.components.tuning.InAppUpdateActivity;
import org.fenrevio.shruti.BR;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.analytics.AnalyticsTracker.Event;
import org.fenrevio.shruti.analytics.AnalyticsTracker.Screen;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.binding.TunerContentBinding;
import org.fenrevio.shruti.debug.DebugFragment;
import org.fenrevio.shruti.premium.PremiumOfferFlow;
import org.fenrevio.shruti.premium.TrialStatusViewModel;
import org.fenrevio.shruti.premiumdialog.PremiumPromoController;
import org.fenrevio.shruti.promo.PremiumPromoDialogFragment;
import org.fenrevio.shruti.promo.PromptType;
import org.fenrevio.shruti.swaram.ChalaSwaramsFragment;
import org.fenrevio.shruti.swaram.SwaramFragment;
import org.fenrevio.shruti.swaram.SwaramViewModel;

/**
 * Main activity for tuning swarams. It manages swaram and Kattai selection. Listens to user input
 * and updates the swaram or Kattai.
 */
public class TunerActivity extends InAppUpdateActivity<PromptType, PromoRemoteConfig>
        implements AudioSessionHost,
                   SwaramFragment.SwaramListener,
                   BaseTuningFragment.TuningListener,
                   FragmentLifecycleListener,
                   PremiumPromoDialogFragment.PromoHost,
                   HasAndroidInjector {

    @Inject
    TunerViewModel tuner;

    @Inject
    PromoRemoteConfig config;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    PremiumPromoController navigator;

    @Inject
    PromoManager trialHelper;

    @Inject
    SubscriptionState localStorage;

    @Inject
    PremiumFeedback premiumFeedback2;

    @Inject
    InAppInventory purchaseManager;

    @Inject
    User premiumState;

    @Inject
    TrialStatusViewModel trialStatus;

    @Inject
    FetchStatusObservable downloadState;

    @Inject
    TrialManager<PromptType, PromoRemoteConfig> trialManager;

    @Inject
    OfferManager<PromptType, PromoRemoteConfig> offerManager;

    @Inject
    FetchManager<PromptType, PromoRemoteConfig> fetchManager2;

    /**
     * Set in onCreate and cleared in onDestroy, so view code is only valid between those two
     * calls.
     */
    private TunerContentBinding binding;

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Set from the intent in handleIntent and reset in onResume once the premium dialog has been
     * opened, so one intent opens it only once.
     */
    private boolean showPremiumDialog;
    /**
     * Defaults to true when the intent lacks the extra, so promos are allowed unless the caller
     * opts out.
     */
    private boolean allowPromo;

    /**
     * Kept so that onDestroy can unregister the fetch listener if the fetch never succeeded; it
     * stays null when the fetch had already succeeded at start.
     */
    Observable.OnPropertyChangedCallback propertyCallback = null;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * Audio host callback; stopping playback here lets the audio owner end this screen's sound.
     */
    @Override
    public void release() {
        tuner.stopPlayback();
    }

    /**
     * Stores one int per SwaraSthanam under a key built by sthayiKey, so SwaraSthanam.PA is saved
     * as "PA_sthayi"; restoreSthayiState reads the same keys back.
     */
    private void saveSthayiState(final Bundle outState) {
        for (SwaraSthanam sthanam : SwaraSthanam.values()) {
            SwaramViewModel sthanamModel = tuner.getSwaramViewModel(sthanam);
            outState.putInt(sthayiKey(sthanam), sthanamModel.getOctaveValue());
        }
    }

    /**
     * Must run after setContentView has created binding; it feeds the tuner, trial status, player
     * state and premium user to the layout's binding variables.
     */
    private void bindViewModels() {
        binding.contentTunerSection.setTuner(this.tuner);
        binding.contentTunerSection.controls.setTunerViewModel(this.tuner);
        binding.contentTunerSection.controls.setViewModel(trialStatus);
        binding.contentTunerSection.setPlayer(tuner.getState());
        binding.contentTunerSection.setRagasiyam(premiumState);
    }

    private void setupAppBar() {
        timber.log.Timber.d("setupAppBar");
        setSupportActionBar(binding.toolbar);
    }

    /**
     * On first run the trial sheet is hidden and only the fetching and connect-to-internet sheets
     * go to bottomSheetManager; later runs pass the trial sheet too.
     */
    private void updateBottomSheet() {
        if (tuner.isFirstRun()) {
            binding.trialStatusSheet.container.setVisibility(View.GONE);
            bottomSheetManager.showFetchingSheet(binding.fetchingProgressSheet,
                    binding.connectToInternetSheet);
        } else {
            bottomSheetManager.showTrialSheet(binding.fetchingProgressSheet,
                    binding.connectToInternetSheet, binding.trialStatusSheet);
        }
    }

    /**
     * Order matters: the view models are bound before fragments and listeners use them, and promos
     * are registered before awaitFetchThenLoad can start a trial.
     */
    private void initViews() {

        bindViewModels();

        setupAppBar();
        setupSwaramFragments();
        setupVolumeFragment();
        updateBottomSheet();
        bindFabClickListener();
        bindButtonClickListeners();

        setupPromos();
        awaitFetchThenLoad();
    }

    private void bindButtonClickListeners() {

        // Title and subtitle share one listener, so tapping either opens the help screen.
        View.OnClickListener modeListener = view -> onModeIndicatorClicked(view);

        binding.contentTunerSection.titleText.setOnClickListener(modeListener);
        binding.contentTunerSection.subtitleText.setOnClickListener(modeListener);

        binding.contentTunerSection.icon
                .setOnClickListener(view -> onSecondaryButtonClicked(view));
    }

    private void bindFabClickListener() {
        binding.contentTunerSection.actionButton.setOnClickListener(view -> onFabClicked(view));
    }

    /**
     * Registers five campaigns with PromoManager, each taking its count, threshold and limit from
     * the remote promo config for the matching PromptType.
     */
    private void setupPromos() {

        EnumIntMap promptConfig = config.getPromoConfig();
        PromoManager manager = this.trialHelper;

        manager.addCampaign("promo_sadhakam", SadhakamScreen.class,
                promptConfig.getCount(PromptType.Sadhakam),
                promptConfig.getThreshold(PromptType.Sadhakam),
                promptConfig.getLimit(PromptType.Sadhakam));

        manager.addCampaign("promo_shrutibox", ShrutiBoxScreen.class,
                promptConfig.getCount(PromptType.Shrutibox),
                promptConfig.getThreshold(PromptType.Shrutibox),
                promptConfig.getLimit(PromptType.Shrutibox));

        // This campaign takes a predicate, so the premium promo is only eligible while the user is
        // not premium.
        manager.addCampaign("promo_premium", PremiumPromoDialogFragment.class,
                promptConfig.getCount(PromptType.Premium),
                promptConfig.getThreshold(PromptType.Premium),
                promptConfig.getLimit(PromptType.Premium), () -> {
                    return isNotPremium();
                });

        // Eligibility is checked through isPremiumOfferAvailable, which can throw because it calls
        // a Callable.
        manager.addCampaign("promo_premium_offer", PremiumOfferFlow.class,
                promptConfig.getCount(PromptType.PremiumOffer),
                promptConfig.getThreshold(PromptType.PremiumOffer),
                promptConfig.getLimit(PromptType.PremiumOffer),
                () -> isPremiumOfferAvailable());

        manager.addCampaign("promo_rate", RatingPromptDialog.class,
                promptConfig.getCount(PromptType.Rating),
                promptConfig.getThreshold(PromptType.Rating),
                promptConfig.getLimit(PromptType.Rating));

        // Test mode is switched off explicitly each time promos are set up.
        manager.setTestMode(false);

        // Called only after all campaigns are added, so this usage is recorded against the full
        // set.
        manager.onAppUsed();
    }

    /**
     * Casts the fragment found by id to SwaramFragment; the id must refer to a SwaramFragment
     * already placed in the layout, or the cast or call fails.
     */
    private void setFragmentSthanam(int fragmentId, SwaraSthanam sthanam) {
        SwaramFragment fragment = (SwaramFragment)getSupportFragmentManager()
                .findFragmentById(fragmentId);
        fragment.setSelectedSwaram(sthanam);
    }

    /**
     * The PA fragment is given PA and the SA fragment is given SA, one selection each.
     */
    private void setupSwaramFragments() {
        setFragmentSthanam(R.id.pa_fragment, SwaraSthanam.PA);
        setFragmentSthanam(R.id.sa_fragment, SwaraSthanam.SA);
    }

    /**
     * If the fetch has already succeeded, the trial check runs at once; otherwise a listener waits
     * for the status to reach SUCCEEDED.
     */
    private void awaitFetchThenLoad() {
        if (downloadState.getStatus() == TaskState.SUCCEEDED) {
            maybeStartTrial();
        } else {
            // Listen for status change
            propertyCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    // 0 signals that all properties changed
                    if ((i == org.fenrevio.common.components.BR.status || i == BR._all)) {
                        if (downloadState.getStatus() == TaskState.SUCCEEDED) {
                            // The listener removes itself before starting the trial, so later
                            // status changes cannot start a second trial from this callback.
                            downloadState.removeOnPropertyChangedCallback(this);
                            maybeStartTrial();
                        }
                    }
                }
            };
            // Registered only on this branch, so propertyCallback stays null when the fetch had
            // already succeeded.
            downloadState.addOnPropertyChangedCallback(propertyCallback);
        }
    }

    /**
     * After recreation the fragment manager restores the old VolumeFragment, so the early return
     * stops a second one being added into the same container.
     */
    private void setupVolumeFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.volume_fragment) != null) {
            return;
        }
        final VolumeFragment fragment = new VolumeFragment();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.volume_fragment, fragment);
        transaction.commit();
    }

    private void showDebugScreen() {
        DebugFragment debugFragment = new DebugFragment();
        FragmentUtils.show(getSupportFragmentManager(), debugFragment, "debug");
    }

    /**
     * Returns whether PromoManager chose to show a promo; afterAppUse is true from onResume and
     * false from onBackPressed.
     */
    private boolean showRatingPrompt(boolean afterAppUse) {
        boolean shown = this.trialHelper.shouldShowPromo(this, afterAppUse, false);
        // Only a shown promo is reported to the tuner, so a rejected check leaves its promo state
        // unchanged.
        if (shown) {
            tuner.markPromoShown();
        }
        return shown;
    }

    private void logSustainedPerformance() {
        boolean supported = DeviceInfo.enableSustainedPerformance(this);
        timber.log.Timber.i("sustained performance: %b", supported);
    }

    /**
     * Looks up the help screen by the same "help" tag that showHelpFragment uses; if it is not
     * showing, nothing happens.
     */
    private void dismissHelp() {
        HelpFragment fragment = (HelpFragment)getSupportFragmentManager()
                .findFragmentByTag("help");
        if (fragment != null) {
            fragment.dismissHelp();
        }
    }

    /**
     * Adds whole hours in milliseconds, for example 2 hours adds 2 × 3,600,000 = 7,200,000 ms to
     * the timestamp.
     */
    private Date addHours(Date timestamp, int hours) {
        return new Date(timestamp.getTime() + TimeUnit.HOURS.toMillis(hours));
    }

    private ChalaSwaramsFragment getChalaSwaramsFragment() {
        return (ChalaSwaramsFragment)getSupportFragmentManager().findFragmentById(R.id.chala_swarams_fragment);
    }

    private TuningDialogFragment getKattaiFragment() {
        return (TuningDialogFragment)getSupportFragmentManager()
                .findFragmentByTag("kattai");
    }

    private String sthayiKey(SwaraSthanam sthanam) {
        return sthanam.name() + "_sthayi";
    }

    /**
     * A trial is only started for a free user who also passes isTrialEligible; trial and premium
     * users are left alone.
     */
    private void maybeStartTrial() {
        if (premiumState.isFree()) {
            if (isTrialEligible()) {
                startTrial();
            }
        }
    }

    /**
     * Trial and offer share one "now", so both are stamped with the same start time, and each ends
     * a configured number of hours later; a 72 hour trial ends 259,200,000 ms after now.
     */
    private void startTrial() {
        Date now = new Date();

        Trial trial = Trial.create(addHours(now, config.getTrialHrs()), now);
        trialManager.storeOffer(trial);

        Offer offer = Offer.create(config.getOfferPercentageFirstRun(), addHours(now,
                config.getOfferHrsFirstRun()), now);
        offerManager.storeOffer(offer);

        // Clearing the expired flag makes stored state match the trial that was just written.
        localStorage.setTrialExpired(false);

        // Starts a refresh through the fetch manager once the new trial and offer are stored.
        fetchManager2.refreshAfterPurchase();
    }

    private boolean isKattaiFragmentShown() {
        return DialogUtils.isShowing(getSupportFragmentManager(), "kattai");
    }

    /**
     * Both conditions must hold; an install whose first-run timestamp is at or after the cutoff is
     * never eligible, whatever the preferences file holds.
     */
    private boolean isTrialEligible() {
        // First run must be before a fixed cutoff time (ms since epoch)
        return localStorage.getFirstRunTimestamp() < 1558463401000L && isFreshInstall();
    }

    /**
     * A trial stored in the "trial" preferences file means this is not a fresh install. The file's
     * version stamp (its store's migration) is no trial, so a file holding only that counts as fresh.
     */
    private boolean isFreshInstall() {
        SharedPreferences preferences = getApplicationContext()
                .getSharedPreferences("trial", Context.MODE_PRIVATE);
        return !preferences.contains("trial");
    }

    private void onModeIndicatorClicked(View view) {
        analytics.logEvent(Screen.Tuner, Event.TunerModeIndicatorClicked);
        showHelpFragment();
    }

    private void onSecondaryButtonClicked(View view) {
        navigator.showPremiumPromo(getSupportFragmentManager());
    }

    /**
     * Playback is toggled before analytics, so markPending records the state after the toggle;
     * onFragmentDestroyed finishes this pending entry when the dialog closes.
     */
    private void onFabClicked(View view) {
        tuner.togglePlaying();

        analytics.logEvent(Screen.Tuner, Event.TunerFabClicked);
        analytics.markPending(Screen.Tuner, tuner.getState());

        // The "kattai" tag is how isKattaiFragmentShown, getKattaiFragment and onBackPressed find
        // this dialog later.
        TuningDialogFragment fragment = new TuningDialogFragment();
        FragmentUtils.show(getSupportFragmentManager(), fragment, "kattai");
    }

    private Boolean isNotPremium() {
        return !premiumState.isPremium();
    }

    /**
     * Short-circuit: for a premium user the offer check is never invoked, and the result is false.
     */
    private Boolean isPremiumOfferAvailable() throws Exception {
        return !premiumState.isPremium() && PremiumOfferDialog.isOfferAvailable(localStorage,
                purchaseManager).call().booleanValue();
    }

    /**
     * Used both for the launch intent and for intents delivered to the running activity, and it
     * overwrites both flags each time.
     */
    private void handleIntent(Intent intent) {
        timber.log.Timber.d("intent %s", AppUtils.describe(intent));

        analytics.handleNotificationIntent(Screen.Tuner, intent);

        // Missing extra means false, so the premium dialog only opens when a caller asks for it.
        showPremiumDialog = intent
                .getBooleanExtra("show_premium_dialog", false);

        timber.log.Timber.d("showPremiumDialog %b", showPremiumDialog);

        allowPromo = intent.getBooleanExtra("allow_promo", true);

        timber.log.Timber.d("showPromo %b", allowPromo);
    }

    /**
     * A missing key falls back to Saptak.MADHYA's value, so a swaram with no saved octave starts
     * in the middle octave.
     */
    private void restoreSthayiState(Bundle savedInstanceState) {
        for (SwaraSthanam sthanam : SwaraSthanam.values()) {
            SwaramViewModel sthanamModel = tuner.getSwaramViewModel(sthanam);
            sthanamModel.setOctaveFromIndex(savedInstanceState.getInt(sthayiKey(sthanam), Saptak.MADHYA.getValue()));
        }
    }

    /**
     * Shows the help screen once; a second call finds it by its "help" tag and returns without
     * adding another.
     */
    @SuppressLint("CommitTransaction")
    public void showHelpFragment() {
        FragmentManager fm;
        try {
            fm = getSupportFragmentManager();
            HelpFragment mf = (HelpFragment)fm.findFragmentByTag("help");
            if (mf != null) {
                return;
            }

            mf = new HelpFragment();
            // The tuner is switched to LISTENING before the help screen is added.
            tuner.setMode(TunerMode.LISTENING);
            // commitNow runs the transaction at once, so the tag lookup above sees the fragment on
            // the very next call.
            fm.beginTransaction()
                    .add(R.id.help_fragment_placeholder, mf, "help")
                    .show(mf)
                    .commitNow();
        } catch (IllegalStateException ise) {
            // commitNow throws IllegalStateException once the activity state has been saved; the
            // help screen is then just not shown.
            return;
        }
    }

    public TunerContentBinding getBinding() {
        return binding;
    }

    @Override
    public void onSwaramSelected(SwaraSthayi swaram) {
        timber.log.Timber.i("swaram %s clicked", swaram.getSwaram().name());
        // Selection runs first, so the mode checked next is the mode after this swaram was
        // selected.
        tuner.selectSwaram(swaram);

        // A tap while playing is logged as a played swaram with the player state; otherwise it is
        // logged as playback stopped.
        if (tuner.getMode() == TunerMode.PLAYING) {
            analytics.logSwaramPlayed(swaram, tuner.getState());
        } else {
            analytics.logEvent(Screen.Tuner, Event.PlaybackStopped);
        }
    }

    @Override
    public void onPromoAccepted() {
        uiLauncher.openPremiumDialog(this);
    }

    @Override
    public Screen getAnalyticsScreen() {
        return Screen.Promo;
    }

    @Override
    public void onBackPressed() {
        timber.log.Timber.d("onBackPressed");

        // Back first closes the kattai dialog; only when it is not showing is a rating prompt
        // tried.
        if (isKattaiFragmentShown()) {
            final TuningDialogFragment fragment = getKattaiFragment();
            FragmentUtils.dismiss(fragment);
        } else if (!showRatingPrompt(false)) {
            AppUtils.closeActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        timber.log.Timber.d("onCreate");

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tuner);

        // Must come before initViews, since updateBottomSheet reads isFirstRun to pick which
        // sheets to show.
        tuner.setFirstRun(getIntent().getBooleanExtra("first_run", false));
        initViews();

        // Runs after the views are built; the flags it sets are acted on in onResume, which
        // follows onCreate.
        handleIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.premium, menu);
        inflater.inflate(R.menu.support, menu);

        // With the kattai dialog showing, the menu without help is used; otherwise help is always
        // shown in the toolbar.
        if (isKattaiFragmentShown()) {
            inflater.inflate(R.menu.app_basic_no_help, menu);
        } else {
            inflater.inflate(R.menu.app_basic, menu);
            MenuItem item = menu.findItem(R.id.menuItem_help);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        timber.log.Timber.d("Destroying activity");
        super.onDestroy();

        // The tuner is destroyed and then dropped, so any later call on this activity's tuner
        // after onDestroy fails.
        tuner.destroy();
        tuner = null;

        // Only needed when the fetch had not succeeded by the time awaitFetchThenLoad ran.
        if (propertyCallback != null) {
            downloadState.removeOnPropertyChangedCallback(propertyCallback);
        }

        binding = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        timber.log.Timber.d("onNewIntent");

        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch one.
        setIntent(intent);

        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menuItem_premium) {
            analytics.logPremiumLaunchedFromMenu();
            // FREE users see the premium dialog through the fragment manager; TRIAL and PREMIUM
            // users get it opened from this activity; other statuses do nothing.
            switch (premiumState.getStatus()) {
                case FREE:
                    uiLauncher.showPremiumDialog(getSupportFragmentManager());
                    break;
                case TRIAL:
                case PREMIUM:
                    uiLauncher.openPremiumDialog(this);
                    break;
            }
        } else if (id == R.id.menuItem_help) {
            showHelpFragment();
        } else if (id == R.id.menuItem_debug) {
            showDebugScreen();
        } else {
            navigator.onMenuItemSelected(id, this, premiumFeedback2);
        }
        // The superclass result is returned even after an item has been handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        timber.log.Timber.d("Pausing activity");
        // The help screen is closed and playback paused whenever the activity leaves the
        // foreground.
        dismissHelp();
        tuner.pausePlayback();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        timber.log.Timber.d("onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);

        // Recreation restores the first-run flag saved by onSaveInstanceState, defaulting to false
        // when it is absent.
        tuner.setFirstRun(savedInstanceState.getBoolean("first_run", false));
        restoreSthayiState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        timber.log.Timber.d("Resuming activity");

        super.onResume();

        // A kattai dialog restored after recreation is already showing, so the tuner is told its
        // current state on every resume.
        tuner.setKattaiShown(isKattaiFragmentShown());

        // An explicit premium request wins; on that resume no rating prompt is tried.
        if (showPremiumDialog) {
            uiLauncher.openPremiumDialog(this);
            showPremiumDialog = false; // consume
        } else if (allowPromo) {
            // Passes true for afterAppUse, unlike the back-press path, which passes false.
            showRatingPrompt(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        timber.log.Timber.d("onSaveInstanceState");

        super.onSaveInstanceState(outState);

        // Saved under the same "first_run" key that onRestoreInstanceState reads.
        outState.putBoolean("first_run", tuner.isFirstRun());
        saveSthayiState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sustained performance is requested again every time the window regains focus.
        if (hasFocus) {
            logSustainedPerformance();
        }
    }

    @Override
    public String getPriceLabel(Offer offer) {
        // FREE gets the buy label, TRIAL the buy-forever label, and every other status the
        // platform OK string; the offer argument does not change the result.
        switch (premiumState.getStatus()) {
            case FREE:
                return getString(R.string.premium_buy_action);
            case TRIAL:
                return getString(R.string.premium_buy_forever_action);
            default:
                return getString(android.R.string.ok);
        }
    }

    @Override
    public void onFragmentAttached(DialogFragment fragment) {
    }

    @Override
    public void onFragmentStarted(DialogFragment fragment) {
    }

    @Override
    public void onFragmentResumed(DialogFragment fragment) {
    }

    @Override
    public void onFragmentDestroyed(DialogFragment fragment) {
        timber.log.Timber.d("on dismiss is called");

        // Only the kattai dialog's destruction matters here: the tuner resets its kattai state and
        // the pending analytics entry from onFabClicked is finished.
        if (fragment instanceof TuningDialogFragment) {
            tuner.onKattaiDismissed();
            analytics.finishPendingSet(Screen.Tuner, tuner.getState());
            // Re-installs the toolbar once the dialog is gone; onCreateOptionsMenu chooses between
            // its two menus by whether that dialog is showing.
            setupAppBar();
        }
    }

    @Override
    public void onSthayiSelected(SwaraSthayi sthayi) {
        timber.log.Timber.i("sthayi changed to %s", sthayi.getSthayi().name());
        tuner.selectSthayi(sthayi);

        // Only chala swarams make the chala swarams fragment sync its octave radios, so that
        // fragment must be in the layout when one is selected.
        if (sthayi.getSwaram().isChalaSwaram()) {
            getChalaSwaramsFragment().syncOctaveRadios();
        }

        if (tuner.getMode() == TunerMode.PLAYING) {
            analytics.logSwaramPlayed(sthayi, tuner.getState());
        }
    }

    @Override
    public void onTuningChanged(Kattai Kattai, int frequency) {
        timber.log.Timber.i("kattai changed to %s fine-tune %d", Kattai.name(), frequency);
        // The fine-tune frequency is only logged; the tuner is told just that the kattai changed.
        tuner.onKattaiChanged();
    }
}
