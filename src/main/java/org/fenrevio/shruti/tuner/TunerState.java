package org.fenrevio.shruti.tuner;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.binding.TunerContentBinding;
import org.fenrevio.shruti.swaram.ChalaSwaramsFragment;
import org.fenrevio.shruti.swaram.SwaramFragment;

/**
 * Locates the tuner's views for the animators and the help tour. The binding is read on each
 * call, so this may be built before the activity has set its content.
 */
public class TunerState {

    private final dagger.Lazy<TunerContentBinding> tunerBinding;

    public TunerState(dagger.Lazy<TunerContentBinding> tunerBinding) {
        this.tunerBinding = tunerBinding;
    }

    private View getRoot() {
        return tunerBinding.get().getRoot();
    }

    private Fragment findFragment(int fragmentId) {
        FragmentActivity activity = (FragmentActivity) getRoot().getContext();
        return activity.getSupportFragmentManager().findFragmentById(fragmentId);
    }

    /**
     * Only SA and PA have a fragment of their own; null for any other swaram.
     */
    private SwaramFragment findSwaramFragment(SwaraSthanam swara) {
        switch (swara) {
            case SA:
                return (SwaramFragment) findFragment(R.id.sa_fragment);
            case PA:
                return (SwaramFragment) findFragment(R.id.pa_fragment);
            default:
                return null;
        }
    }

    public View getKattaiButton() {
        return tunerBinding.get().contentTunerSection.actionButton;
    }

    /**
     * The help overlays are laid out in this view.
     */
    public View getReferenceView() {
        return getRoot().findViewById(R.id.help_fragment_placeholder);
    }

    /**
     * The mode indicator, which fades while listening.
     */
    public View getFadeView() {
        return tunerBinding.get().contentTunerSection.titleText;
    }

    public View getListeningView() {
        return getFadeView();
    }

    /**
     * The ring over the current chala swaram, which pulses for the chala swarams.
     */
    public View getPulseView() {
        return getRoot().findViewById(R.id.chala_swaram_tunedRing_imageView);
    }

    /**
     * The ripple over the SA or PA icon.
     */
    public View getSwaraView(SwaraSthanam swara) {
        SwaramFragment fragment = findSwaramFragment(swara);
        return fragment == null ? null : fragment.getBinding().rippleIcon;
    }

    public View getSwaraButton(SwaraSthanam swara) {
        return findSwaramFragment(swara).getBinding().swaramIcon;
    }

    /**
     * The icon of any swaram shown on the tuner, or null.
     */
    public View findSwaraView(SwaraSthanam swara) {
        if (!swara.isChalaSwaram()) {
            return getSwaraButton(swara);
        }
        Fragment fragment = findFragment(R.id.chala_swarams_fragment);
        return fragment instanceof ChalaSwaramsFragment
                ? ((ChalaSwaramsFragment) fragment).getSwaramView(swara) : null;
    }
}
