/*
 * Runs a step-by-step guided tour over the tuner screen, using snackbars whose action moves
 * through GuideStep in declared order and arrow images placed next to tuner controls. Each resume
 * starts the tour at InformsListening. The KattaiSelection step reads window positions of views
 * from the injected TunerState and sets arrow margins measured from that state's reference view.
 * Later steps hide earlier arrows and reveal their own after a short delay. The final Demo step
 * uses a timed snackbar whose dismissal removes this fragment, and its action opens a help video.
 */
package org.fenrevio.shruti.tuner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import app.util.FragmentUtils;
import lib.android.app.util.ViewUtils;

import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.common.audio.tuner.TunerMode;
import org.fenrevio.common.components.ErrorReporter;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.binding.FragmentHelpBinding;
import org.fenrevio.shruti.premiumdialog.PremiumPromoController;

public class HelpFragment extends Fragment {

    /**
     * Tour steps in the order they are shown; each step's Next action calls showGuideStep with the
     * constant that follows it, and Demo is last.
     */
    public enum GuideStep {
        InformsListening,
        KattaiSelection,
        ReferenceTones,
        ReferenceTonesStop,
        AutomaticSwaramDetection,
        PerfectSwaram,
        Demo,
    }

    /**
     * Receives a logHelpShown call for every step shown, including the repeated first step on each
     * resume.
     */
    AnalyticsTracker guideTracker;

    /**
     * Switched to LISTENING when the AutomaticSwaramDetection step starts.
     */
    TunerViewModel tuner;

    /**
     * Supplies the tuner screen views that the arrows are positioned against, and the reference
     * view whose window top becomes the vertical zero for all arrow margins.
     */
    TunerState buttonPositions;

    PremiumPromoController dialogHelper;

    /**
     * isFree decides whether the chala swaram arrow is revealed in the detection step.
     */
    User featureGate;

    /**
     * Snackbar of the step now on screen; replaced by each step and set to null when the Demo
     * snackbar is dismissed.
     */
    private Snackbar currentSnackbar;

    /**
     * Only valid between onCreateView and onDestroyView; it is null before and after.
     */
    FragmentHelpBinding binding;

    /**
     * Snackbar action handlers: the tapped View is ignored and each one only opens the next step.
     */
    private void showKattaiSelectionStep(View view) {

        showGuideStep(GuideStep.KattaiSelection);
    }

    private void showReferenceTonesStep(View view) {

        showGuideStep(GuideStep.ReferenceTones);
    }

    private void showReferenceTonesStopStep(View view) {

        showGuideStep(GuideStep.ReferenceTonesStop);
    }

    private void showAutomaticDetectionStep(View view) {

        showGuideStep(GuideStep.AutomaticSwaramDetection);
    }

    private void showPerfectSwaramStep(View view) {

        showGuideStep(GuideStep.PerfectSwaram);
    }

    private void showDemoStep(View view) {

        showGuideStep(GuideStep.Demo);
    }

    private void onWatchClicked(View view) {

        showHelpDialog();
    }

    private void showHelpDialog() {
        // When getActivity() yields no activity, no dialog is shown.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        dialogHelper.openHelpVideo(activity, "Help");
    }

    /**
     * Puts the arrow's left edge at the button's horizontal center and its top at the button's
     * bottom edge. Example: button at window (120, 400), size 80x60, yCorrection 100 gives
     * topMargin 300 + 60 = 360 and leftMargin 120 + 40 = 160.
     */
    private void positionKattaiButton(int yCorrection) {
        View kattaiButton = buttonPositions.getKattaiButton();

        int[] location = new int[]{0, 0};
        kattaiButton.getLocationInWindow(location);
        int kattaiLeft = location[0];
        int kattaiTop = location[1] - yCorrection;
        timber.log.Timber.d("kattai button left=%d top=%d", kattaiLeft, kattaiTop);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.kattaiArrow.getLayoutParams();
        params.topMargin = kattaiTop + kattaiButton.getHeight();
        params.leftMargin = kattaiLeft + kattaiButton.getWidth() / 2;
        binding.kattaiArrow.setLayoutParams(params);
    }

    /**
     * Same placement rule as positionKattaiButton, applied to the Sa button and the reference tone
     * arrow.
     */
    private void positionSaButton(int yCorrection) {
        View saButton = buttonPositions.getSwaraButton(SwaraSthanam.SA);

        int[] location = new int[]{0, 0};
        saButton.getLocationInWindow(location);
        int saLeft = location[0];
        int saTop = location[1] - yCorrection;
        timber.log.Timber.d("sa button left=%d top=%d", saLeft, saTop);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.referenceToneArrow.getLayoutParams();
        params.topMargin = saTop + saButton.getHeight();
        params.leftMargin = saLeft + saButton.getWidth() / 2;
        binding.referenceToneArrow.setLayoutParams(params);
    }

    /**
     * Places the pointer above the button so its bottom sits at the button's vertical center and
     * it is centered horizontally. Example: button at window (200, 500), size 60x40, yCorrection
     * 100, pointer 20x30 gives topMargin 400 - 30 + 20 = 390 and leftMargin 200 + 30 - 10 = 220.
     */
    private void positionSwaraIndicator(SwaraSthanam swara, ImageView pointer, int yCorrection) {
        View button = buttonPositions.findSwaraView(swara);
        // With no view for this swaram, the pointer keeps whatever margins it already had.
        if (null == button) return;
        int[] location = new int[]{0, 0};
        button.getLocationInWindow(location);
        int left = location[0];
        int top = location[1] - yCorrection;

        androidx.core.util.Pair<Integer, Integer> pointerSize = ViewUtils.measureView(getActivity(), pointer);
        int width = pointerSize.first;
        int height = pointerSize.second;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pointer.getLayoutParams();
        params.topMargin = top - height + button.getHeight() / 2;
        params.leftMargin = left + button.getWidth() / 2 - width / 2;
        pointer.setLayoutParams(params);
    }

    /**
     * Covers only the three tracker arrows; the kattai and reference tone arrows are hidden
     * separately.
     */
    private void setHelpViewsVisibility(int visibility) {
        binding.saTrackerArrow.setVisibility(visibility);
        binding.chalaSwaramTrackerArrow.setVisibility(visibility);
        binding.paTrackerArrow.setVisibility(visibility);
    }

    /**
     * Each call posts its own delayed task, and the views become visible after 275 ms even if the
     * tour has moved to another step by then.
     */
    private void showViewsDelayed(final ImageView... views) {
        final int showDelayMillis = 275;

        new Handler().postDelayed(
                () -> {
                    for (ImageView view : views) {
                        view.setVisibility(View.VISIBLE);
                    }
                }, showDelayMillis
        );
    }

    private void showGuideStep(GuideStep step) {
        guideTracker.logHelpShown(step);

        switch (step) {
            case InformsListening: {
                // The indefinite snackbar stays until its Next action is tapped, which chains to
                // the following step.
                currentSnackbar = Snackbar.make(binding.getRoot(), R.string.guide_informs_listening, Snackbar.LENGTH_INDEFINITE);
                currentSnackbar.setAction(R.string.action_next, this::showKattaiSelectionStep);
                currentSnackbar.show();
                break;
            }
            case KattaiSelection:
                currentSnackbar = Snackbar.make(binding.getRoot(), R.string.guide_kattai_selection, Snackbar.LENGTH_INDEFINITE);
                currentSnackbar.setAction(R.string.action_next, this::showReferenceTonesStep);
                currentSnackbar.addCallback(
                        new Snackbar.Callback() {
                            @Override
                            public void onShown(Snackbar transientBottomBar) {
                                super.onShown(transientBottomBar);

                                // Arrow positions are computed only here, once the snackbar is on
                                // screen. Later steps reuse these margins and only change
                                // visibility.
                                positionGuideOverlays();
                                showViewsDelayed(binding.kattaiArrow);
                            }
                        }
                ).show();
                break;
            case ReferenceTones:
                currentSnackbar = Snackbar.make(binding.getRoot(), R.string.guide_reference_tones, Snackbar.LENGTH_INDEFINITE);
                currentSnackbar.setAction(R.string.action_next, this::showReferenceTonesStopStep);
                currentSnackbar.addCallback(
                        new Snackbar.Callback() {
                            @Override
                            public void onShown(Snackbar transientBottomBar) {
                                super.onShown(transientBottomBar);

                                // Hides the previous step's arrow before the next arrow appears.
                                binding.kattaiArrow.setVisibility(View.INVISIBLE);
                                showViewsDelayed(binding.referenceToneArrow);
                            }
                        }
                ).show();
                break;
            case ReferenceTonesStop:
                currentSnackbar = Snackbar.make(binding.getRoot(), R.string.guide_reference_tones_stop, Snackbar.LENGTH_INDEFINITE);
                currentSnackbar.setAction(R.string.action_next, this::showAutomaticDetectionStep);
                currentSnackbar.show();
                break;
            case AutomaticSwaramDetection:
                // Make sure we're listening.
                tuner.setMode(TunerMode.LISTENING);
                currentSnackbar = Snackbar.make(binding.getRoot(), R.string.guide_automatic_swaram_detection, Snackbar.LENGTH_INDEFINITE);
                currentSnackbar.setAction(R.string.action_next, this::showPerfectSwaramStep);
                currentSnackbar.addCallback(
                        new Snackbar.Callback() {
                            @Override
                            public void onShown(Snackbar transientBottomBar) {
                                super.onShown(transientBottomBar);

                                binding.referenceToneArrow.setVisibility(View.INVISIBLE);
                                // Free users see only the Sa and Pa arrows; the chala swaram arrow
                                // is added otherwise.
                                if (featureGate.isFree()) {
                                    showViewsDelayed(binding.saTrackerArrow, binding.paTrackerArrow);
                                } else {
                                    showViewsDelayed(binding.saTrackerArrow, binding.paTrackerArrow, binding.chalaSwaramTrackerArrow);
                                }
                            }
                        }
                ).show();
                break;
            case PerfectSwaram:
                currentSnackbar = Snackbar.make(binding.getRoot(), R.string.guide_perfect_swaram, Snackbar.LENGTH_INDEFINITE);
                currentSnackbar.setAction(R.string.action_next, this::showDemoStep);
                currentSnackbar.show();
                break;
            case Demo:
                // A finite duration in milliseconds, unlike the earlier steps, so the tour ends by
                // itself even when the action is not tapped.
                int durationMillis = 6000;
                currentSnackbar = Snackbar.make(binding.getRoot(), R.string.guide_demo, durationMillis);
                currentSnackbar.setAction(R.string.action_watch, this::onWatchClicked);
                currentSnackbar.addCallback(
                        new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar transientBottomBar, int event) {
                                super.onDismissed(transientBottomBar, event);
                                // Cleared before dismissHelp so that it does not call dismiss on
                                // the snackbar that is already closing.
                                currentSnackbar = null;
                                dismissHelp();
                            }
                        }
                ).show();
                // Hides every arrow; Demo points at nothing.
                binding.kattaiArrow.setVisibility(View.INVISIBLE);
                setHelpViewsVisibility(View.INVISIBLE);
                binding.referenceToneArrow.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void positionGuideOverlays() {
        // Without an attached activity no positions are measured and the arrows keep their current
        // margins.
        if (getActivity() == null) return;
        int yCorrection = getYCorrection();

        positionKattaiButton(yCorrection);

        positionSaButton(yCorrection);

        positionSwaraIndicator(SwaraSthanam.SA, binding.saTrackerArrow, yCorrection);
        positionSwaraIndicator(SwaraSthanam.MA1, binding.chalaSwaramTrackerArrow, yCorrection);
        positionSwaraIndicator(SwaraSthanam.PA, binding.paTrackerArrow, yCorrection);

    }

    /**
     * Returns the reference view's window y; the positioning methods subtract it so that margins
     * are measured from that view's top instead of the window's top.
     */
    private int getYCorrection() {
        View referenceView = buttonPositions.getReferenceView();
        int[] location = new int[]{0, 0};
        referenceView.getLocationInWindow(location);
        int yCorrection = location[1];
        timber.log.Timber.d("yCorrection %d", yCorrection);
        return yCorrection;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the dependency fields are filled before any
        // lifecycle step reads them.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false);
            return binding.getRoot();
        } catch (Exception e) {
            // On inflation failure the error is reported, the fragment asks to be dismissed, and
            // no view is returned.
            ErrorReporter.reportNonFatal(e, "Failure to show help. Closing fragment and continuing.");
            FragmentUtils.dismiss(this);
            return null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the views can be released; delayed tasks and snackbar callbacks
        // must not run after this point.
        binding = null;
    }

    /**
     * Closes the visible snackbar, then removes this fragment through its activity's support
     * fragment manager; with no activity, nothing is removed.
     */
    void dismissHelp() {

        if (null != currentSnackbar) currentSnackbar.dismiss();
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(this);
                transaction.commit();
            }
        } catch (IllegalStateException e) {
            ErrorReporter.reportNonFatal(e, "Error while closing help. Logging and continuing.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each call to onResume restarts the tour from its first step.
        showGuideStep(GuideStep.InformsListening);
    }
}
