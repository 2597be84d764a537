/*
 * Builds the tuner screen's animators from the views that TunerState exposes. The pulse, Sa and Pa
 * animators share one shape: the view scales from 1.0 to 1.4 while its alpha falls from 1 to 0
 * over 1000 ms. Each of those three returns null when TunerState has no view for it. The fade
 * animator moves one view's alpha between 0.25 and 1.0. createAnimationSet bundles four animators
 * with the state into a SwaraAnimationController.
 */
package org.fenrevio.shruti.di;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.shruti.tuner.SwaraAnimationController;
import org.fenrevio.shruti.tuner.TunerState;

public class TunerAnimations {

    /**
     * Scales X and Y together from startScale to endScale while alpha goes from 1 to 0, all in one
     * animator. With the accelerate-decelerate curve, halfway through a 1.0-to-1.4 run the view
     * sits at about scale 1.2 and alpha 0.5. The repeat count stays at the animator's default
     * here, so RESTART applies only after a caller sets a count.
     */
    private ObjectAnimator createScaleAnimator(float startScale, float endScale, View view,
            long duration) {
        ObjectAnimator scaleUp =
                ObjectAnimator.ofPropertyValuesHolder(
                        view,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, startScale, endScale),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, startScale, endScale),
                        PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
                );
        scaleUp.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleUp.setDuration(duration);
        scaleUp.setRepeatMode(ValueAnimator.RESTART);
        return scaleUp;
    }

    private ObjectAnimator createPulseForTuner(TunerState tunerState) {
        // The result is null when getPulseView returns null, because createPulse checks for that
        // case.
        return createPulse(tunerState.getPulseView());
    }

    // Returns null when the view is missing.
    private ObjectAnimator createPulse(View pulseView) {
        return (pulseView == null) ? null
                : createScaleAnimator( 1.0f, 1.4f, pulseView, 1000);
    }

    private ObjectAnimator createNoteAnimator(SwaraSthanam swaram,
            TunerState tunerState) {
        // Looks up the view for the given swara in TunerState and gives it the same 1.0-to-1.4,
        // 1000 ms pulse as the main pulse view, or null if that swara has no view.
        return createPulse(tunerState.getSwaraView(swaram));
    }

    /**
     * Widens the ObjectAnimator to a ValueAnimator and passes a null result through unchanged.
     */
    public ValueAnimator createPulseAnimator(TunerState state) {
        return createPulseForTuner(state);
    }

    /**
     * Moves alpha linearly from 0.25 to 1.0 over 1000 ms, so at 500 ms the view's alpha is 0.625.
     * REVERSE makes later repeats run back down toward 0.25 once a repeat count is set.
     */
    public ValueAnimator createFadeAnimator(TunerState state) {
        ValueAnimator fade = ObjectAnimator.ofFloat(state.getFadeView(), View.ALPHA, 0.25f, 1.0f);
        fade.setInterpolator(new LinearInterpolator());
        fade.setDuration(1000);
        fade.setRepeatMode(ValueAnimator.REVERSE);
        return fade;
    }

    /**
     * Pulses the PA swara view, returning null if TunerState has none.
     */
    public ValueAnimator createPaAnimator(TunerState state) {
        return createNoteAnimator(SwaraSthanam.PA, state);
    }

    /**
     * Pulses the SA swara view, returning null if TunerState has none.
     */
    public ValueAnimator createSaAnimator(TunerState state) {
        return createNoteAnimator(SwaraSthanam.SA, state);
    }

    /**
     * Passes the state and the four animators, unchanged and in this order, to the
     * SwaraAnimationController constructor, which makes no null checks.
     */
    public SwaraAnimationController createAnimationSet(
            TunerState state,
            ValueAnimator pulseAnimator,
            ValueAnimator saAnimator,
            ValueAnimator paAnimator,
            ValueAnimator fadeAnimator
    ){
        return new SwaraAnimationController(state, pulseAnimator, saAnimator, paAnimator, fadeAnimator);
    }
}
