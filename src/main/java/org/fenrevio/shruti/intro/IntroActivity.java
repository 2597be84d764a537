/*
 * Hosts the intro pages on a ViewPager2 with swiping turned off, so pages change only through
 * goToNextPage and back presses. The injected IntroPageState holds the current page index. The
 * page-change callback writes that index and logs a per-page analytics event, and the index is
 * saved to and restored from the instance state bundle. The callback is registered in onResume and
 * removed in onPause, so page changes while paused are neither stored nor logged. completeIntro
 * starts the injected intent with a first-run flag, closes the pending analytics on the audio
 * player, and finishes.
 */
package org.fenrevio.shruti.intro;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import logging.core.Logger;

import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.components.ragasiyam.PremiumActivity;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.analytics.AnalyticsTracker.Event;
import org.fenrevio.shruti.analytics.AnalyticsTracker.Screen;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.binding.IntroBinding;
import org.fenrevio.shruti.permission.AudioPermissionHelper;
import org.fenrevio.shruti.promo.PromptType;

public class IntroActivity extends PremiumActivity<PromptType, PromoRemoteConfig> implements HasAndroidInjector {
    @Inject TuningPresenter audioPlayer;
    @Inject AnalyticsTracker analytics;
    @Inject AudioPermissionHelper permissionHelper;
    @Inject IntroPageState pageState;
    @Inject Intent launchIntent;
    @Inject DispatchingAndroidInjector<Object> injector;

    private ViewPager2 pager;
    /**
     * Keeps pageState in step with the pager. Page 0 logs nothing here, and pages 1 to 3 each log
     * their own event. Page 3 also marks the audio player as pending, and completeIntro later
     * closes that with finishPendingSet.
     */
    private ViewPager2.OnPageChangeCallback pageChangeListener =
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    pageState.setCurrentPage(position);
                    switch (position) {
                        case 1:
                            analytics.logEvent(Screen.Intro, Event.IntroPlayPageShown);
                            break;
                        case 2:
                            analytics.logEvent(Screen.Intro, Event.IntroListeningPageShown);
                            break;
                        case 3:
                            analytics.logEvent(Screen.Intro, Event.IntroKattaiPageShown);
                            analytics.markPending(Screen.Intro, audioPlayer);
                            break;
                    }
                }
            };
    private IntroBinding binding;

    private void bindViewModel() {
        binding.setViewModel(pageState);
    }

    private void leaveIntro() {
        finish();
    }

    private void setupPager() {
        pager = findViewById(R.id.pager);
        // With user input off, only goToNextPage and onBackPressed move the pager.
        pager.setUserInputEnabled(false);
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new IntroPagerAdapter(this));
    }

    /**
     * The "first_run" extra must be added before startActivity, or the launched screen won't see
     * it. The pending audio-player analytics are closed before the completion event is logged.
     */
    public void completeIntro() {
        launchIntent.putExtra("first_run", true);
        startActivity(launchIntent);
        analytics.finishPendingSet(Screen.Intro, audioPlayer);
        analytics.logEvent(Screen.Intro, Event.IntroCompleted);
        finish();
    }

    public void goToNextPage() {
        // Index 3 is the highest value IntroPageState accepts, so a request to go past it is only
        // logged.
        if (pageState.getCurrentPage() == 3) {
            Logger.i("Next page requested when in last page?!");
        } else {
            // For example, on page 1 this animates to page 2, and onPageSelected then stores 2 in
            // pageState.
            pager.setCurrentItem(pageState.getCurrentPage() + 1, true);
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public void onBackPressed() {
        // On the first page, back leaves the activity as usual; otherwise it goes back one page,
        // e.g. from 2 to 1.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the @Inject fields are set before the base
        // class or any restored fragments use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro);

        analytics.logEvent(Screen.Intro, Event.IntroStarted); // Analytics

        setupPager();
        IntroLifecycle.onIntroCreated();
    }

    @Override
    protected void onDestroy() {
        // Drops the reference to the inflated layout, so the binding is not used after destroy.
        binding = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the callback is never registered twice.
        pager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request arguments are not read; the state is re-queried from the helper and logged
        // as one of three events, and NOT_GRANTED_NOT_ASKED logs nothing.
        switch (this.permissionHelper.getPermissionState(this)) {
            case GRANTED:
                analytics.logEvent(Screen.Intro, Event.PermissionGranted);
                break;
            case DENIED_CAN_ASK:
                analytics.logEvent(Screen.Intro, Event.PermissionsDeniedCanAsk);
                break;
            case DENIED_NEVER_ASK:
                analytics.logEvent(Screen.Intro, Event.PermissionDeniedNeverAsk);
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Uses the same key as onSaveInstanceState and falls back to 0; IntroPageState ignores
        // values outside 0..3.
        pageState.setCurrentPage(savedInstanceState.getInt("current_page_index", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindViewModel();

        // If the pager or binding is missing, the activity finishes instead of registering the
        // callback.
        if (pager != null && binding != null) {
            pager.registerOnPageChangeCallback(pageChangeListener);
        } else {
            leaveIntro();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("current_page_index", pageState.getCurrentPage());
    }

    /**
     * Returning false tells the PremiumActivity base not to show its bottom sheet during the
     * intro.
     */
    @Override
    protected boolean getShouldShowBottomSheet() {
        return false;
    }

    /**
     * Returning false keeps the PremiumActivity base from binding billing here.
     */
    @Override
    protected boolean getShouldBindBilling() {
        return false;
    }
}
