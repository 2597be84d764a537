/*
 * Drives looping animations on the tuner screen: one for listening, one each for Sa and Pa, and a
 * default shared by every other swaram. Animators start with infinite repeats and are stopped by
 * setting the repeat count to zero. A property-change callback registered on each SwaramViewModel
 * starts or stops the matching animator when its playing flag or mode changes, and starting one
 * swaram animator winds down the other two. Tuner mode changes passed to onTunerStateChanged start
 * or stop the listening animator.
 */
package org.fenrevio.shruti.tuner;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import androidx.databinding.Observable;

import java.util.LinkedHashMap;

import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.common.audio.tuner.TunerMode;
import org.fenrevio.shruti.BR;
import org.fenrevio.shruti.swaram.SwaramViewModel;

public class SwaraAnimationController {

    TunerState view;

    private ValueAnimator listeningAnimator;
    private ValueAnimator saAnimator;
    private ValueAnimator paAnimator;
    private ValueAnimator defaultAnimator;
    /**
     * Last swaram whose animation was started. It is used so that a stop from another swaram
     * sharing the default animator does not end this one.
     */
    private SwaraSthanam currentSwaram;

    public SwaraAnimationController(
            TunerState tunerView,
            ValueAnimator listeningAnimator,
            ValueAnimator saAnimator,
            ValueAnimator paAnimator,
            ValueAnimator defaultAnimator
    ) {
        this.view = tunerView;

        this.listeningAnimator = listeningAnimator;
        this.saAnimator = saAnimator;
        this.paAnimator = paAnimator;
        this.defaultAnimator = defaultAnimator;
    }

    /**
     * Sa and Pa map to their own animators; every other swaram shares defaultAnimator.
     */
    private ValueAnimator animatorFor(SwaraSthanam swara) {
        switch (swara) {
            case SA:
                return saAnimator;
            case PA:
                return paAnimator;
            default:
                return defaultAnimator;
        }
    }

    private Observable.OnPropertyChangedCallback swaramListener =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    SwaramViewModel swaram = (SwaramViewModel) sender;
                    if (null == swaram) return;

                    SwaraSthanam swaraType = swaram.getSwaram();
                    // Binding property ids; 0 is sent when all properties change.
                    if (propertyId == BR.playing || propertyId == BR.mode || propertyId == BR._all) {
                        // A swaram animates while it is playing or while its mode is PLAYING;
                        // otherwise its animator is wound down.
                        if (swaram.isPlaying() || (swaram.getMode() == TunerMode.PLAYING)) {
                            startSwaramAnimation(swaraType);
                        } else {
                            stopSwaramAnimation(swaraType);
                        }
                    }
                }
            };

    private void startListeningAnimation() {
        listeningAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        listeningAnimator.start();
    }

    private void startSwaramAnimation(SwaraSthanam swaramType) {
        final ValueAnimator animator = animatorFor(swaramType);
        currentSwaram = swaramType;
        stopOtherAnimators(animator);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    /**
     * The listening animator is never touched here, so listening and swaram animations can run
     * together.
     */
    private void stopOtherAnimators(ValueAnimator animator) {
        // Stop any other animations (mutual exclusion)
        if (animator == defaultAnimator) {
            saAnimator.setRepeatCount(0);
            paAnimator.setRepeatCount(0);
        } else if (animator == saAnimator) {
            defaultAnimator.setRepeatCount(0);
            paAnimator.setRepeatCount(0);
        } else {
            // animator == paAnimator
            saAnimator.setRepeatCount(0);
            defaultAnimator.setRepeatCount(0);
        }
    }

    private void stopSwaramAnimation(SwaraSthanam swaramType) {
        ValueAnimator animator = animatorFor(swaramType);
        // Example: Ga started the default animator, then Ri reports stopped; Ri also maps to the
        // default animator but is not currentSwaram, so Ga keeps animating.
        if (animator == defaultAnimator && swaramType != currentSwaram) return;
        animator.setRepeatCount(0);
    }

    /**
     * Modes other than LISTENING, PLAYING and SLEEPING leave the listening animator as it is.
     */
    public void onTunerStateChanged(TunerMode tunerMode) {
        switch (tunerMode) {
            case LISTENING:
                startListeningAnimation();
                break;
            case PLAYING:
            case SLEEPING:
                stopListeningAnimation();
                break;
        }
    }

    /**
     * The same callback instance is added to every view model, so each one's changes go through
     * one shared handler.
     */
    void registerSwaramListeners(LinkedHashMap<SwaraSthanam, SwaramViewModel> swarams) {
        for (SwaramViewModel swaram : swarams.values()) {
            swaram.addOnPropertyChangedCallback(swaramListener);
        }
    }

    void stopListeningAnimation() {
        // Clears any view Animation on the listening view and ends the animator's repeats.
        view.getListeningView().clearAnimation();
        listeningAnimator.setRepeatCount(0);
    }
}
