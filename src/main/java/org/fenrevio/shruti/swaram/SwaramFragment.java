/*
 * Binds one swaram's view model from the tuner to an icon, a ripple overlay and four octave
 * radios, and reports taps to a host activity implementing SwaramListener. setupViews looks up the
 * view model once; each resume then rebinds it, wires the click listeners and checks the radio of
 * its octave. The chosen swaram survives recreation through the saved instance state key "swaram".
 */
package org.fenrevio.shruti.swaram;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Objects;

import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.common.audio.swaram.Saptak;
import org.fenrevio.common.audio.swaram.SwaraSthayi;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.binding.SthayiBaseBinding;
import org.fenrevio.shruti.binding.SwaramBaseBinding;
import org.fenrevio.shruti.tuner.TunerViewModel;

/**
 * Shows a single swaram. It is chosen by setSelectedSwaram or restored from saved state, with SA as the
 * default.
 */
public class SwaramFragment
    extends Fragment
{

    TunerViewModel tuner;

    /**
     * Saved as its enum name and restored with valueOf, so the two must stay in step; NI3, for
     * example, is stored as "NI3".
     */
    private SwaraSthanam selectedSwaram;
    private SwaramBaseBinding binding;
    /**
     * Null until the first setupViews, then kept for the life of the fragment instance, including
     * across view recreation.
     */
    private SwaramViewModel swaramState;
    SwaramListener listener;

    public SwaramFragment() {
        selectedSwaram = SwaraSthanam.SA;
    }

    private void bindRadioButtons() {
        final LinkedHashMap<Saptak, RadioButton> radioButtons = radioButtonsByOctave(binding.trackerInclude.stableSection);
        for (Saptak octave : radioButtons.keySet()) {
            Objects.requireNonNull(radioButtons.get(octave)).setOnClickListener(v -> onOctaveSelected(octave, v));
        }
    }

    private void bindFrameClicks() {
        binding.swaramIcon.setOnClickListener(this::onFrameClicked);
        // The listener removes itself after its first layout pass, so the overlay is sized once
        // per setupViews call.
        binding.swaramIcon.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // size the overlay to match the icon once it has been laid out
                resize(binding.rippleIcon, v.getWidth(), v.getHeight());
                binding.swaramIcon.removeOnLayoutChangeListener(this);
            }

            private void resize(View v, int width, int height) {
                // Sets FrameLayout.LayoutParams using the icon's laid-out width and height,
                // replacing any earlier layout params on the overlay.
                ViewGroup.LayoutParams rlp = new FrameLayout.LayoutParams(width, height);
                v.setLayoutParams(rlp);
            }
        });
    }

    private void setupViews() {
        // Resolved only once, so a setSelectedSwaram call after the first setupViews does not change the
        // bound view model.
        if (swaramState == null) {
            swaramState = tuner.getSwaramViewModel(selectedSwaram);
        }

        binding.setViewModel(swaramState);
        binding.trackerInclude.setViewModel(swaramState);
        binding.trackerInclude.stableSection.setViewModel(swaramState);

        // Both listeners are set again on each resume: the click listener replaces the earlier
        // one, while a new layout listener is added each time.
        bindFrameClicks();
        bindRadioButtons();
        // The radio of the swaram's octave shows checked, also after a restart.
        final LinkedHashMap<Saptak, RadioButton> radioButtons = radioButtonsByOctave(binding.trackerInclude.stableSection);
        for (Saptak octave : radioButtons.keySet()) {
            // Enum constants compare by identity, so exactly one radio is checked when the octave
            // is one of the four, and none for any other octave.
            Objects.requireNonNull(radioButtons.get(octave)).setChecked(octave == swaramState.getOctave());
        }
    }

    private LinkedHashMap<Saptak, RadioButton> radioButtonsByOctave(SthayiBaseBinding thisBinding) {
        final LinkedHashMap<Saptak, RadioButton> radioButtons = new LinkedHashMap<>(4);
        radioButtons.put(Saptak.ANUMANDRA, thisBinding.anumandraRadio);
        radioButtons.put(Saptak.MANDRA, thisBinding.mandraRadio);
        radioButtons.put(Saptak.MADHYA, thisBinding.madhyaRadio);
        radioButtons.put(Saptak.THARA, thisBinding.tharaRadio);
        return radioButtons;
    }

    /**
     * Updates the octave on the shared model, then reports the changed SwaraSthayi to the host.
     */
    private void onOctaveSelected(Saptak level, View v) {
        swaramState.setOctave(level);

        if (listener != null) {
            listener.onSthayiSelected(swaramState.getModel());
        }
    }

    /**
     * The tuner mode is switched through togglePlaying before the host hears of the tap.
     */
    private void onFrameClicked(View v) {
        swaramState.togglePlaying();

        if (listener != null) {
            listener.onSwaramSelected(swaramState.getModel());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the selected swaram, which may differ from the one already bound if
        // setSelectedSwaram ran after the first resume.
        savedInstanceState.putString("swaram", selectedSwaram.name());
    }

    public SwaramBaseBinding getBinding() {
        return binding;
    }

    public void setSelectedSwaram(SwaraSthanam swaram) {
        selectedSwaram = swaram;
    }

    @Override
    public void onAttach(Context c) {
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(c);

        if (c instanceof SwaramListener) {
            listener = (SwaramListener) c;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                       ViewGroup parent,
                                       Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_swaram, parent, false);

        if (savedInstanceState != null) {
            // Replaces any value set by setSelectedSwaram with the saved one. A saved state
            // without the key would make valueOf throw.
            selectedSwaram = SwaraSthanam.valueOf(savedInstanceState.getString("swaram"));
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupViews();
    }

    /**
     * Implemented by the host activity. Both callbacks receive the swaram's SwaraSthayi model
     * after the view model has been changed.
     */
    public interface SwaramListener {
        void onSwaramSelected(SwaraSthayi swaram);
        void onSthayiSelected(SwaraSthayi sthayi);
    }
}
