/*
 * Builds on the base tuning dialog by wiring the fine-tune controls straight to the presenter and
 * reporting each change to the host through notifyListener. The base class drives the note and
 * variant buttons through the nested progressView binding. The apply button and toolbar navigation
 * both dismiss the dialog. On dismissal, it removes every listener it and the base class set, then
 * tells a host implementing FragmentLifecycleListener that it is gone.
 */
package org.fenrevio.common.audio.kattai;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import app.util.FragmentUtils;
import app.util.ToolbarHelper;

import org.fenrevio.common.audio.AudioLayoutIds;
import org.fenrevio.common.audio.binding.AudioSettingsBinding;
import org.fenrevio.common.audio.binding.RadioSpeedBindingBase;
import org.fenrevio.common.components.FragmentLifecycleListener;

/**
 * Full-screen tuning dialog with a toolbar, a fine-tune seek bar and step buttons. binding is set
 * to null in onDestroyView.
 */
public class TuningDialogFragment extends BaseTuningFragment {

    private AudioSettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog adds no options menu items.
        setHasOptionsMenu(false);
    }

    /**
     * Navigation callback for ToolbarHelper.setupNavigation, which expects a kotlin Unit result.
     * It dismisses the dialog and returns null as that result.
     */
    private Unit dismissOnNavigate() {
        FragmentUtils.dismiss(this);

        return null;
    }

    /**
     * Attached to applyButton and only dismisses; the presenter's state is saved by the base class
     * in onPause.
     */
    private void onResetClicked(View ignored) {
        FragmentUtils.dismiss(this);
    }

    @Override
    protected void setupViews() {
        // Returns without wiring anything if the presenter was never assigned or the view is not
        // inflated, so no listeners exist in that case.
        if (presenter == null || binding == null) {
            return;
        }

        // The outer binding gets the presenter as its view model, separately from the nested
        // progressView settings variable set in bindToPresenter.
        binding.setViewModel(presenter);

        setupToolbar();
        setupListeners();

        bindToPresenter();

        setupResetButton();
    }

    @Override
    protected RadioSpeedBindingBase getBinding() {
        return binding.progressView;
    }

    @Override
    protected ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Stored in the field before returning, because the base onCreateView calls setupViews
        // right after, and setupViews reads it.
        binding = DataBindingUtil.inflate(inflater, AudioLayoutIds.kattaiFragmentLayout, container, false);
        return binding;
    }

    /**
     * The presenter clamps the value to -50..50 and ignores a repeated value. The host is still
     * notified, so it can receive the same fine tune twice.
     */
    private void onFineTuneChanged(View ignored, int newRate) {
        if (presenter != null) {
            presenter.setFineTune(newRate);
            notifyListener();
        }
    }

    /**
     * helpIcon steps the fine tune up by one and backButton steps it down. At +50 another step up
     * leaves the value at 50.
     */
    private void onIncrementClicked(View ignored) {
        if (presenter != null) {
            presenter.incrementFineTune();
            notifyListener();
        }
    }

    private void onDecrementClicked(View ignored) {
        if (presenter != null) {
            presenter.decrementFineTune();
            notifyListener();
        }
    }

    private void setupToolbar() {
        // The host must be an AppCompatActivity. The dialog's toolbar becomes the activity's
        // support action bar, and its navigation then dismisses the dialog.
        AppCompatActivity themedActivity = (AppCompatActivity) getActivity();

        Toolbar toolbar = binding.toolbar;
        themedActivity.setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = themedActivity.getSupportActionBar();

        ToolbarHelper.setupNavigation(toolbar, actionBar, this::dismissOnNavigate);
    }

    private void setupResetButton() {
        binding.applyButton.setOnClickListener(this::onResetClicked);
    }

    private void setupListeners() {
        binding.volumeSeekBar.setOnValueChangeListener(this::onFineTuneChanged);
        binding.helpIcon.setOnClickListener(this::onIncrementClicked);
        binding.backButton.setOnClickListener(this::onDecrementClicked);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Clears the base listeners first, then this class's own listeners, so the views stop
        // referring to the fragment before the host is told.
        tearDownListeners();

        binding.toolbar.setNavigationOnClickListener(null);
        binding.applyButton.setOnClickListener(null);

        binding.volumeSeekBar.setOnValueChangeListener(null);
        binding.helpIcon.setOnClickListener(null);
        binding.backButton.setOnClickListener(null);

        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof FragmentLifecycleListener) {
            ((FragmentLifecycleListener) hostActivity).onFragmentDestroyed(this);
        }
    }

}
