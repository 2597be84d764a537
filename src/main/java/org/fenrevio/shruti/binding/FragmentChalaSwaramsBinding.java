/*
 * Binds the chala swaram screen to a User and a TunerViewModel. The User's free state picks which
 * of two view groups is visible, and the tuner view model supplies the status line. Setters and
 * observer callbacks only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, reads only the values whose bits are set and
 * writes them to the views. The two included layouts are child bindings, so invalidation, pending
 * checks and every binding pass are forwarded to them.
 */
package org.fenrevio.shruti.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.tuner.TunerViewModel;

public class FragmentChalaSwaramsBinding extends TunerControlsBaseBinding {

    /**
     * There are five bindings slots. The root at slot 0 holds the two named layouts, which are
     * bound as child bindings at slots 3 and 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(
                0,
                new String[]{"content_chala_swarams", "premium_banner"},
                new int[]{3, 4},
                new int[]{R.layout.content_chala_swarams, R.layout.premium_banner});
        sViewsWithIds = null;
    }

    public FragmentChalaSwaramsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * The slots from mapBindings are 0 root layout, 1 status text, 2 icon, 3 tracker include and 4
     * banner include. The value 4 passed here is the number of observer slots that onFieldChange
     * switches on.
     */
    private FragmentChalaSwaramsBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (SwaramTrackerBinding) bindings[3]
                , (OfferBaseBinding) bindings[4]
                , (ImageView) bindings[2]
        );
        this.statusText.setTag(null);
        this.contentLayout.setTag(null);
        // Links each include to this binding so that it is rebound along with it.
        setContainedBinding(this.tunerDisplay);
        setContainedBinding(this.controlsInclude);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock, then each child is asked, so pending work in either
        // include also counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tunerDisplay.hasPendingBindings()) {
            return true;
        }
        if (controlsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit and is part of both masks in executeBindings (0x51 and
            // 0x64). When the constructor calls this, it replaces the all-ones initial value.
            mDirtyFlags = 0x40L;
        }
        tunerDisplay.invalidateAll();
        controlsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 User, 1 banner, 2 tuner view
        // model, 3 tracker. A true result makes the framework request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeRagaViewModel((User) object, fieldId);
            case 1:
                return onChangeControlsInclude((OfferBaseBinding) object, fieldId);
            case 2:
                return onChangeTunerViewModel((TunerViewModel) object, fieldId);
            case 3:
                return onChangeTunerDisplay((SwaramTrackerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRagaViewModel(User ragaViewModel, int fieldId) {
        // Field id 0 is a whole-object change and sets 0x1, while property 41 sets 0x10. Both lie
        // in mask 0x51, so either one re-evaluates visibility. Other ids cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControlsInclude(OfferBaseBinding controlsInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTunerViewModel(TunerViewModel tunerViewModel, int fieldId) {
        // A whole-object change sets 0x4 and property 56 sets 0x20. Both are inside mask 0x64,
        // which refreshes only the status text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTunerDisplay(SwaramTrackerBinding tunerDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String statusTextTunerViewModel = null;
        int isFreeRagaViewModelGoneAB = 0;
        int isFreeRagaViewModelVisibleAb = 0;
        User ragaViewModel = this.ragaViewModel;
        TunerViewModel tunerViewModel = this.tunerViewModel;
        boolean doubleAbRagaViewModelIsF = false;
        boolean ragaViewModelIsFree = false;

        // Mask 0x51 is 0x1 (User replaced) | 0x10 (property 41) | 0x40 (full refresh). After
        // setRagaViewModel only 0x1 is set, so this block runs while the status-text blocks under
        // 0x64 are skipped.
        if ((dirtyFlags & 0x51L) != 0) {


            if (ragaViewModel != null) {
                // read ragaViewModel.isFree()
                ragaViewModelIsFree = ragaViewModel.isFree();
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (ragaViewModelIsFree) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            doubleAbRagaViewModelIsF = !ragaViewModelIsFree;
            // A null User counts as not free. When free, the status text, banner and icon are
            // VISIBLE and the tracker is INVISIBLE. When not free, those three are GONE and the
            // tracker is VISIBLE.
            isFreeRagaViewModelVisibleAb = ragaViewModelIsFree ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x51L) != 0) {
                if (doubleAbRagaViewModelIsF) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            isFreeRagaViewModelGoneAB = doubleAbRagaViewModelIsF ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x64L) != 0) {

            if (tunerViewModel != null) {
                // read tunerViewModel.statusText
                statusTextTunerViewModel = tunerViewModel.getStatusText();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, statusTextTunerViewModel);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.statusText.setVisibility(isFreeRagaViewModelVisibleAb);
            this.tunerDisplay.getRoot().setVisibility(isFreeRagaViewModelGoneAB);
            this.controlsInclude.getRoot().setVisibility(isFreeRagaViewModelVisibleAb);
            this.iconImage.setVisibility(isFreeRagaViewModelVisibleAb);
        }
            // Children are bound on every pass regardless of these flags, and their own dirty
            // state decides what they update.
            executeBindingsOn(this.tunerDisplay);
            executeBindingsOn(this.controlsInclude);
    }

    @Override
    public void setTunerViewModel(TunerViewModel tunerViewModel) {
        // Registers the object in observer slot 2, replacing any earlier one, so its changes reach
        // onChangeTunerViewModel. It then marks 0x4 and schedules a rebind. setRagaViewModel
        // follows the same pattern with slot 0 and bit 0x1.
        updateRegistration(2, tunerViewModel);
        this.tunerViewModel = tunerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    public void setRagaViewModel(User ragaViewModel) {
        updateRegistration(0, ragaViewModel);
        this.ragaViewModel = ragaViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;


}
