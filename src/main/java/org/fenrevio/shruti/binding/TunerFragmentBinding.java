/*
 * Binds the tuner screen to a tuning presenter, a tuner view model and an included swarams layout.
 * Setters and property callbacks OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings snapshots and clears the bits, reads only the values they select, and writes
 * four things: the action label, the mode title, subtitle and icon, and a visibility swap between
 * the texts and the container. Bit 0x80, set by invalidateAll, is in every mask, and onFieldChange
 * routes observation slots 0 to 3.
 */
package org.fenrevio.shruti.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.tuner.TunerMode;

public class TunerFragmentBinding extends TunerControlsBinding {

    /**
     * One include: root slot 0 contains the tuner_swarams layout, whose binding lands at index 5
     * of the mapped array; indices 6 to 8 hold views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"tuner_swarams"},
            new int[] {5},
            new int[] {org.fenrevio.shruti.R.layout.tuner_swarams});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.fenrevio.shruti.R.id.app_uses, 6);
        sViewsWithIds.put(org.fenrevio.shruti.R.id.footer, 7);
        sViewsWithIds.put(org.fenrevio.shruti.R.id.help_fragment_placeholder, 8);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x80 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TunerFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array from the root, using the include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TunerFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observation slots, one per case in onFieldChange. Each cast must match the view at its
        // index, or construction throws a ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (org.fenrevio.shruti.binding.TrialStatusBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // The included binding is attached as a child instead of having its tag cleared.
        setContainedBinding(this.controls);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 selects every block in executeBindings; the included layout is
                // invalidated as well.
                mDirtyFlags = 0x80L;
        }
        controls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding or the included one still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (controls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 86 goes to the presenter setter and 120 to the tuner setter; any other id returns
        // false.
        boolean variableSet = true;
        if (86 == variableId) {
            setPlayer((org.fenrevio.common.audio.kattai.TuningPresenter) variable);
        }
        else if (120 == variableId) {
            setTuner((org.fenrevio.shruti.tuner.TunerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable org.fenrevio.common.audio.kattai.TuningPresenter Player) {
        // Slot 0 moves the listener to the new presenter; bit 0x1 falls in mask 0x91, which
        // rebuilds the action label.
        updateRegistration(0, Player);
        this.player = Player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setTuner(@Nullable org.fenrevio.shruti.tuner.TunerViewModel Tuner) {
        // Slot 1; bit 0x2 falls in masks 0xe2 and 0xa2, so a new tuner refreshes the mode texts,
        // the icon, the enabled state and the visibilities.
        updateRegistration(1, Tuner);
        this.tuner = Tuner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    @Override
    public void setRagasiyam(@Nullable org.fenrevio.common.components.ragasiyam.User Ragasiyam) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((org.fenrevio.common.audio.kattai.TuningPresenter) object, fieldId);
            case 1 :
                return onChangeTunerState((org.fenrevio.shruti.tuner.TunerViewModel) object, fieldId);
            case 2 :
                return onChangeSwaramsState((org.fenrevio.shruti.binding.TrialStatusBinding) object, fieldId);
            case 3 :
                return onChangeRagaState((org.fenrevio.common.components.ragasiyam.User) object, fieldId);
        }
        return false;
    }
    /**
     * Property 84 marks 0x10, which only mask 0x91 covers, so only the label is rebuilt.
     */
    private boolean onChangePresenter(org.fenrevio.common.audio.kattai.TuningPresenter Player, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 94 marks 0x20, which affects the mode texts, icon and visibilities. Property 145
     * marks 0x40, which affects the visibilities only. Both bits are inside 0xe2, but only 0x20 is
     * inside 0xa2.
     */
    private boolean onChangeTunerState(org.fenrevio.shruti.tuner.TunerViewModel Tuner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwaramsState(org.fenrevio.shruti.binding.TrialStatusBinding Swarams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRagaState(org.fenrevio.common.components.ragasiyam.User Ragasiyam, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock, so bits set during the pass
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.fenrevio.common.audio.kattai.TuningPresenter player = this.player;
        int buttonTextRes = 0;
        int iconRes = 0;
        boolean playing = false;
        java.lang.String subtitle = null;
        java.lang.String title = null;
        org.fenrevio.shruti.tuner.TunerViewModel tuner = this.tuner;
        TunerMode tunerMode = null;
        android.text.SpannableStringBuilder label = null;
        boolean listening = false;
        boolean enabled = false;
        int containerVisibility = 0;
        int textVisibility = 0;

        // A null presenter leaves label null, which clears the button text.
        if ((dirtyFlags & 0x91L) != 0) {
            if(player != null) {
                label = player.buildSpannedLabel();
            }
        }
        if ((dirtyFlags & 0xe2L) != 0) {
            // The mode block runs only under 0xa2. A null tuner leaves tunerMode null, which
            // counts as not listening and gives the play-mode strings and the volume icon.
            if((dirtyFlags & 0xa2L) != 0) {
                if (tuner != null) {
                    // read tuner.getMode()
                    tunerMode = tuner.getMode();
                }

                listening = tunerMode == TunerMode.LISTENING;
                if((dirtyFlags & 0xa2L) != 0) {
                    if(listening) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                if(listening) {
                    buttonTextRes = org.fenrevio.shruti.R.string.listen_mode_suggestion;
                } else {
                    buttonTextRes = org.fenrevio.shruti.R.string.play_mode_suggestion;
                }
                subtitle = subtitleText.getResources().getString(buttonTextRes);
                title = titleText.getResources().getString(listening ? org.fenrevio.shruti.R.string.listen_mode_indicator : org.fenrevio.shruti.R.string.play_mode_indicator);
                if(listening) {
                    iconRes = org.fenrevio.shruti.R.drawable.ic_mic;
                } else {
                    iconRes = org.fenrevio.shruti.R.drawable.ic_volume;
                }
            }
            // isEnabled is read for any 0xe2 bit, including 0x40 alone, in which case the mode
            // block above was skipped.
            if (tuner != null) {
                // read tuner.isEnabled()
                enabled = tuner.isEnabled();
            }
            if((dirtyFlags & 0xe2L) != 0) {
                if(enabled) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // The mode is read again only when enabled is true, because tunerMode is still null if
        // only bit 0x40 was dirty. For example, with flags 0x40 and enabled true, the mode is
        // read, found to be PLAYING, and playing becomes true.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (tuner != null) {
                // read tuner.getMode()
                tunerMode = tuner.getMode();
            }

            playing = tunerMode == TunerMode.PLAYING;
        }
        // Worked cases: enabled false gives a GONE container and VISIBLE texts; enabled true with
        // mode PLAYING gives a VISIBLE container and INVISIBLE texts.
        if ((dirtyFlags & 0xe2L) != 0) {
            // the container shows only while the tuner is enabled and playing
            playing = enabled && playing;
            if((dirtyFlags & 0xe2L) != 0) {
                if(playing) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // read playing ? View.VISIBLE : View.GONE
            containerVisibility = playing ? View.VISIBLE : View.GONE;
            // read playing ? View.INVISIBLE : View.VISIBLE
            textVisibility = playing ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, label);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // The icon, title and subtitle depend only on the mode, so they refresh under 0xa2 and
            // not for changes to enabled alone.
            org.fenrevio.common.components.binding.TextViewDrawables.setLeftDrawableRes(this.titleText, iconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0xe2L) != 0) {
            // INVISIBLE rather than GONE keeps the title and subtitle occupying their space while
            // the container shows.
            this.titleText.setVisibility(textVisibility);
            this.subtitleText.setVisibility(textVisibility);
            this.container.setVisibility(containerVisibility);
        }
        // Runs the included binding's pending work within this same pass.
        executeBindingsOn(controls);
    }
}
