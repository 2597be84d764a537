/*
 * Shows or hides the title and the four radio buttons together, depending on whether the bound
 * model's mode is PLAYING. setViewModel and property changes from the observed model set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads the mode once and applies one
 * visibility value to all five views.
 */
package org.fenrevio.shruti.binding;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.shruti.R;

public class SthayiBinding extends SthayiBaseBinding { 
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. Only the radio group is found by id; the other views are
        // found by tag.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sthayi_radioGroup, 6);
    }
    
    /**
     * Bits: 0x1 model set or fully changed, 0x2 one model property, 0x4 full refresh. 0x8 and 0x10
     * only record the branch taken during executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SthayiBinding(DataBindingComponent bindingComponent,  android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7 
            , sIncludes, sViewsWithIds));
    }
    private SthayiBinding(DataBindingComponent bindingComponent,  android.view.View root, Object[] views) {
        // There is one observed slot, the view model. Mapped views: 0 outer layout, 1 title, 2 to
        // 5 radio buttons, 6 the radio group located by id.
        super(bindingComponent, root, 1 
                , (android.widget.RadioButton) views[2]
                , (android.widget.RadioButton) views[4]
                , (android.widget.RadioButton) views[3]
                , (android.widget.RadioGroup) views[6]
                , (android.widget.LinearLayout) views[0]
                , (android.widget.TextView) views[1]
                , (android.widget.RadioButton) views[5]
        );
        this.anumandraRadio.setTag(null);
        this.madhyaRadio.setTag(null);
        this.mandraRadio.setTag(null);
        this.radioGroupLayout.setTag(null);
        this.titleText.setTag(null);
        this.tharaRadio.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * BR._all sets 0x1 and property id 94 sets 0x2. Both fall inside the 0x7 mask, so either one
     * recomputes the visibility.
     */
    private boolean onChangeViewModel(org.fenrevio.shruti.swaram.SwaramViewModel chapterPageViewModel, int localFieldId) {
        if (localFieldId == org.fenrevio.shruti.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (localFieldId == 94) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets bits set during this pass trigger
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.fenrevio.shruti.premiumdialog.ModeController viewModel = this.viewModel;
        // field viewModel
        // read viewModel.mode == TunerMode.PLAYING
        boolean viewModelModePLAYING1 = false;
        // read viewModel.mode
        org.fenrevio.common.audio.tuner.TunerMode viewModelMode = null;
        // read viewModel.mode == TunerMode.PLAYING ? View.VISIBLE : View.INVISIBLE
        int viewModelModePLAYINGViewVISIBLEViewINVISIBLE = 0;

        // Worked case: with a null model the mode stays null, is not PLAYING, and all five views
        // become INVISIBLE rather than GONE, so they keep their space in the layout.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.mode
                    viewModelMode = viewModel.getMode();
                }

                // read viewModel.mode == TunerMode.PLAYING
                viewModelModePLAYING1 = (viewModelMode) == (org.fenrevio.common.audio.tuner.TunerMode.PLAYING);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelModePLAYING1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read viewModel.mode == TunerMode.PLAYING ? View.VISIBLE : View.INVISIBLE
                viewModelModePLAYINGViewVISIBLEViewINVISIBLE = ((viewModelModePLAYING1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The same value goes to every view, so the title and the buttons always appear and
            // disappear together.
            this.anumandraRadio.setVisibility(viewModelModePLAYINGViewVISIBLEViewINVISIBLE);
            this.madhyaRadio.setVisibility(viewModelModePLAYINGViewVISIBLEViewINVISIBLE);
            this.mandraRadio.setVisibility(viewModelModePLAYINGViewVISIBLEViewINVISIBLE);
            this.titleText.setVisibility(viewModelModePLAYINGViewVISIBLEViewINVISIBLE);
            this.tharaRadio.setVisibility(viewModelModePLAYINGViewVISIBLEViewINVISIBLE);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 lies inside the 0x7 mask, so a full refresh recomputes the visibility even
                // when no model is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel viewModel) {
        // Moves slot 0's observer to the new model so that model's property changes reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    
}
