/*
 * Binds a settings layout to a TuningPresenter. A toolbar gets its title from a string resource, a
 * text view shows the fine-tune value formatted as cents, and a TwoWaySeekBar follows the
 * presenter's value, minimum and maximum. An included speed-selection binding is rebound alongside
 * these views. Changes from the presenter and from the included binding reach onFieldChange, which
 * ORs bits into dirtyFlags under the instance lock. executeBindings then takes and clears those
 * bits, updates only the views whose masks they hit, and ends by running the included binding's
 * own pending work.
 */
package org.fenrevio.common.audio.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.common.audio.AudioConstants;
import org.fenrevio.common.audio.AudioLayoutIds;
import org.fenrevio.common.audio.StringIds;
import org.fenrevio.common.audio.ViewIds;
import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.views.TwoWaySeekBar;

public class PlayerSettingsBinding extends AudioSettingsBinding {

    /**
     * One include is declared: root slot 0 holds the kattai_selection layout, and its binding
     * lands in slot 4 of the ten-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views have no binding expressions, so their ids are mapped to the fixed slots 5
     * through 9 for mapBindings to find them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"kattai_selection"}, new int[]{4}, new int[]{AudioLayoutIds.kattaiSelectionLayout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerText, 5);
        sViewsWithIds.put(ViewIds.labelText, 6);
        sViewsWithIds.put(ViewIds.firstIcon, 7);
        sViewsWithIds.put(ViewIds.secondIcon, 8);
        sViewsWithIds.put(ViewIds.actionButton, 9);
    }

    /**
     * The bits are 0x1 for a change in the included binding, 0x2 for a replaced or wholly changed
     * presenter, 0x4 for minFineTune, 0x8 for maxFineTune, 0x10 for fineTune and 0x20 for a full
     * rebind. The constructor's invalidateAll replaces the starting -1 with 0x20.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout container;

    public PlayerSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                10, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot filled by mapBindings is cast to its view type, and the argument order must match
     * the superclass constructor. The local field count of 2 covers id 0, the included binding,
     * and id 1, the presenter.
     */
    private PlayerSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (Toolbar) bindings[1]
                , (ImageView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TwoWaySeekBar) bindings[2]
                , (ImageView) bindings[8]
                , (Button) bindings[9]
                , (TextView) bindings[5]
                , (RadioSpeedBindingBase) bindings[4]
        );
        // mapBindings has already used the layout tags to locate these views, so the tags are
        // reset to null.
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.volumeSeekBar.setTag(null);
        // Links progressView to this binding so that its rebind requests go through this one. Both
        // then update in a single pass, which ends with executeBindingsOn.
        setContainedBinding(this.progressView);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Pending work is reported if this binding's own bits are set or if the included binding
     * reports pending work of its own. The lock is released before the included binding is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Setting only 0x20 is enough, because every mask in executeBindings includes it. The next
     * pass therefore rewrites the title, the text, the value and both bounds, and the included
     * binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        progressView.invalidateAll();
        requestRebind();
    }

    /**
     * A true return tells ViewDataBinding that a rebind is needed. Unknown local ids or property
     * ids return false and are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedSettings((RadioSpeedBindingBase) object, fieldId);
            case 1:
                return onChangeSettingsField((TuningPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (_all) is tracked here. It sets 0x1, so the rebind pass it causes
     * does no work of its own beyond executeBindingsOn for the included binding.
     */
    private boolean onChangeIncludedSettings(RadioSpeedBindingBase included, int fieldId) {
        if (fieldId == AudioConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each presenter property id sets its own bit, so a change touches only the views that depend
     * on it. For example, a fineTune change sets 0x10 and refreshes only the text and the seek-bar
     * value.
     */
    private boolean onChangeSettingsField(TuningPresenter observableField, int fieldId) {
        if (fieldId == AudioConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == AudioConstants.minFineTune) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == AudioConstants.maxFineTune) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == AudioConstants.fineTune) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock. A change that arrives during
        // this pass then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the presenter is null: the value and both bounds become 0, and
        // the text becomes formatCents(0).
        int formTune1 = 0;
        String formTuneInt1 = null;
        int formTuneMin0 = 0;
        int formTuneMax0 = 0;
        TuningPresenter settings = this.viewModel;

        // 0x3e is every presenter bit plus 0x20, so 0x1 on its own skips all presenter reads.
        if ((dirtyFlags & 0x3eL) != 0) {

                // 0x32 = 0x2|0x10|0x20. For example, fineTune alone gives 0x10 & 0x32 = 0x10, so
                // this block runs, while 0x10 & 0x26 and 0x10 & 0x2a are both 0, so the bounds are
                // left as they are.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (settings != null) {
                            formTune1 = settings.getFineTune();
                        }

                        formTuneInt1 = TuningPresenter.formatCents(formTune1);
                }
                // The minimum uses 0x26 = 0x2|0x4|0x20, and the maximum below uses 0x2a =
                // 0x2|0x8|0x20.
                if (((dirtyFlags & 0x26L) != 0) && (settings != null)) {
                    formTuneMin0 = settings.getMinFineTune();
                }
                if (((dirtyFlags & 0x2aL) != 0) && (settings != null)) {
                    formTuneMax0 = settings.getMaxFineTune();
                }
        }
        // The title reads no presenter data, so only a full rebind sets it.
        if ((dirtyFlags & 0x20L) != 0) {
            this.toolbar.setTitle(this.toolbar.getResources().getString(StringIds.toolbarTitle));
        }
        // The text and the seek-bar value share one mask, so the label always shows the same
        // number the bar holds.
        if ((dirtyFlags & 0x32L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, formTuneInt1);
                this.volumeSeekBar.setValue(formTune1);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.volumeSeekBar.setMin(formTuneMin0);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.volumeSeekBar.setMax(formTuneMax0);
        }
        // This runs on every pass, even when none of this binding's bits is set.
        ViewDataBinding.executeBindingsOn(this.progressView);
    }

    /**
     * updateRegistration moves local field 1 to the new presenter, so that presenter's
     * notifications reach onChangeSettingsField. 0x2 then marks the value and both bounds for a
     * refresh, and property id AudioConstants.settings is announced.
     */
    @Override
    public void setViewModel(@Nullable TuningPresenter viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(AudioConstants.settings);
        super.requestRebind();
    }
}
