/*
 * Lets the user choose a kattai from twelve note radio buttons plus a normal/low variant toggle,
 * and drives a shared TuningPresenter. Subclasses inflate the layout and then call bindToPresenter
 * from setupViews, which wires the button listeners and syncs the variant group with the
 * presenter. Each user action changes the presenter first and then reports the resulting kattai
 * and fine tune to a host that implements TuningListener. While resumed, the fragment also listens
 * to the presenter so the variant group follows changes made elsewhere. onPause saves the
 * presenter's state and stops listening.
 */
package org.fenrevio.common.audio.kattai;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenrevio.common.audio.AudioConstants;
import org.fenrevio.common.audio.AudioMiscIds;
import org.fenrevio.common.audio.ViewIds;
import org.fenrevio.common.audio.binding.RadioSpeedBindingBase;

public abstract class BaseTuningFragment extends DialogFragment {

    /**
     * Registered only between onResume and onPause. It reacts only to the lowVariant and all
     * property ids, and re-checks the variant radio group from the presenter's current state.
     */
    private final Observable.OnPropertyChangedCallback presenterListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == AudioConstants.lowVariant || propertyId == AudioConstants.all) {
                refreshSelection(getBinding());
            }
        }
    };
    /**
     * Set to the host in onAttach when the host implements TuningListener. It stays null
     * otherwise, and notifyListener then does nothing.
     */
    private TuningListener listener;

    /**
     * Package-private so TuningFragmentBinder.bindPresenter can assign it. onResume, onPause,
     * bindToPresenter and every click handler here dereference it, so it must be set before those
     * run.
     */
    TuningPresenter presenter;

    /**
     * Maps a clicked button id to its kattai and always asks the presenter to keep the current
     * male or female group. For example, with SIX_LOW selected, a tap on the six button keeps
     * SIX_LOW. An id matching none of the twelve leaves the presenter unchanged.
     */
    private void onNoteSelected(int id) {
        if (id == ViewIds.buttonOne) presenter.selectKattai(Kattai.ONE, true);
        else if (id == ViewIds.buttonOneAndHalf) presenter.selectKattai(Kattai.ONE_AND_HALF, true);
        else if (id == ViewIds.buttonTwo) presenter.selectKattai(Kattai.TWO, true);
        else if (id == ViewIds.buttonTwoAndHalf) presenter.selectKattai(Kattai.TWO_AND_HALF, true);
        else if (id == ViewIds.buttonThree) presenter.selectKattai(Kattai.THREE, true);
        else if (id == ViewIds.buttonFour) presenter.selectKattai(Kattai.FOUR, true);
        else if (id == ViewIds.buttonFourAndHalf) presenter.selectKattai(Kattai.FOUR_AND_HALF, true);
        else if (id == ViewIds.buttonFive) presenter.selectKattai(Kattai.FIVE, true);
        else if (id == ViewIds.buttonFiveAndHalf) presenter.selectKattai(Kattai.FIVE_AND_HALF, true);
        else if (id == ViewIds.buttonSix) presenter.selectKattai(Kattai.SIX, true);
        else if (id == ViewIds.buttonSixAndHalf) presenter.selectKattai(Kattai.SIX_AND_HALF, true);
        else if (id == ViewIds.buttonSeven) presenter.selectKattai(Kattai.SEVEN, true);
    }

    public BaseTuningFragment() {
    }

    /**
     * Builds a fresh list of the twelve note buttons in ascending order, from one to seven with
     * halves. bindNoteButtons and tearDownListeners both iterate this same list, so every button
     * that gets listeners is later cleared.
     */
    private List<RadioButton> getRadioButtons(RadioSpeedBindingBase binding) {
        return new ArrayList<>(Arrays.asList(
                binding.speedOne,
                binding.speedOneAndHalf,
                binding.speedTwo,
                binding.speedTwoAndHalf,
                binding.speedThree,
                binding.speedFour,
                binding.speedFourAndHalf,
                binding.speedFive,
                binding.speedFiveAndHalf,
                binding.speedSix,
                binding.speedSixAndHalf,
                binding.speedSeven
        ));
    }

    private void bindNoteButtons(RadioSpeedBindingBase binding) {

        // Shared by all twelve buttons: the checked button is drawn bold and the others normal,
        // following the radio group's checked state.
        CompoundButton.OnCheckedChangeListener checkListener =
                (compoundButton, checked) -> compoundButton.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);

        View.OnClickListener clickListener = this::onNoteClicked;

        for (RadioButton radioButton : getRadioButtons(binding)) {
            radioButton.setOnCheckedChangeListener(checkListener);
            radioButton.setOnClickListener(clickListener);
        }

    }

    private void setupBindings(RadioSpeedBindingBase binding) {
        bindNoteButtons(binding);
        setupClickListeners(binding);
    }

    /**
     * The low-six button turns the low variant on and the low-seven button turns it off. The final
     * refreshSelection makes the group match the presenter's state at bind time.
     */
    private void setupClickListeners(RadioSpeedBindingBase binding) {
        binding.lowSpeedSix.setOnClickListener(view -> onLowEnabled(binding, view));
        binding.lowSpeedSeven.setOnClickListener(view -> onLowDisabled(binding, view));

        refreshSelection(binding);
    }

    private void refreshSelection(RadioSpeedBindingBase binding) {
        binding.radioGroup.check(presenter.isLowVariant() ? ViewIds.lowVariantButton : ViewIds.normalVariantButton);
    }

    /**
     * Checks the group directly instead of waiting for presenterListener. That callback fires only
     * when setLowVariant actually changes the kattai, and only while resumed. The host is then
     * told the result.
     */
    private void onLowEnabled(RadioSpeedBindingBase binding, View ignored) {
        presenter.setLowVariant(true);

        binding.radioGroup.check(ViewIds.lowVariantButton);
        notifyListener();
    }

    private void onLowDisabled(RadioSpeedBindingBase binding, View ignored) {
        presenter.setLowVariant(false);

        binding.radioGroup.check(ViewIds.normalVariantButton);
        notifyListener();
    }

    /**
     * The presenter is updated before notifyListener, so the host gets the new kattai. It also
     * gets a fine tune of zero whenever setKattai changed the kattai.
     */
    private void onNoteClicked(View view) {
        onNoteSelected(view.getId());
        notifyListener();
    }

    /**
     * Reads the kattai and fine tune from the presenter at call time, so it must run after the
     * presenter is updated.
     */
    protected void notifyListener() {
        TuningListener listener = this.listener;
        if (listener != null) {
            listener.onTuningChanged(presenter.getKattai(), presenter.getFineTune());
        }
    }

    /**
     * Removes the listeners set in bindToPresenter. getBinding must still return a live binding
     * when this runs.
     */
    protected void tearDownListeners() {
        RadioSpeedBindingBase binding = getBinding();

        binding.lowSpeedSix.setOnClickListener(null);
        binding.lowSpeedSeven.setOnClickListener(null);

        for (RadioButton radioButton : getRadioButtons(binding)) {
            radioButton.setOnClickListener(null);
            radioButton.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Gives the presenter to the nested layout as its settings variable, then wires the note
     * buttons and the variant buttons.
     */
    protected void bindToPresenter() {
        RadioSpeedBindingBase binding = getBinding();
        binding.setSettings(presenter);

        setupBindings(binding);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach and before the host is checked for TuningListener.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        if (context instanceof TuningListener) {
            listener = ((TuningListener) context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style 0 is DialogFragment.STYLE_NORMAL; the theme comes from
        // AudioMiscIds.audioResourceId.
        setStyle(0, AudioMiscIds.audioResourceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateBinding must keep the binding in the subclass before setupViews runs, because
        // setupViews and getBinding read it.
        ViewDataBinding binding = inflateBinding(inflater, container);

        setupViews();
        return binding.getRoot();
    }

    protected abstract RadioSpeedBindingBase getBinding();

    protected abstract ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void setupViews();

    @Override
    public void onPause() {
        super.onPause();
        // Persists the current kattai and fine tune each time the fragment pauses. It then stops
        // following presenter changes until onResume registers again.
        presenter.save();
        presenter.removeOnPropertyChangedCallback(presenterListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.addOnPropertyChangedCallback(presenterListener);
    }

    public interface TuningListener {
        void onTuningChanged(Kattai kattai, int fineTune);
    }
}
