/*
 * Binds a SwaramViewModel to an icon and a ripple icon. The icon gets the model's drawable, both
 * icons get the swaram's enum name as content description, and the ripple always shows one fixed
 * drawable. Setters and property changes from the observed model set bits in mDirtyFlags.
 * executeBindings takes those bits, updates only the affected views, and then runs the included
 * tracker binding.
 */
package org.fenrevio.shruti.binding;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.shruti.R;

public class SwaramBaseBindingImpl extends SwaramBaseBinding { 
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The table is sized for five mapped views. The container at index 0 holds the
        // swaram_tracker_sthayi_combo include, whose binding is stored at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[] {"swaram_tracker_sthayi_combo"}
                , new int[] {3}
                , new int[] {R.layout.swaram_tracker_sthayi_combo});
        // Only the FrameLayout at index 4 is looked up by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swaram_button_rootView, 4);
    }
    
    /**
     * Bits: 0x1 model set or fully changed, 0x2 included binding changed, 0x4 and 0x8 two separate
     * model properties, 0x10 full refresh.
     */
    private long mDirtyFlags = -1L;

    public SwaramBaseBindingImpl(DataBindingComponent bindingComponent,  android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5 
            , sIncludes, sViewsWithIds));
    }
    private SwaramBaseBindingImpl(DataBindingComponent bindingComponent,  android.view.View root, Object[] views) {
        // There are two observed slots: 0 is the model and 1 the included binding, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2 
                , (android.widget.ImageView) views[2]
                , (android.widget.FrameLayout) views[4]
                , (android.widget.LinearLayout) views[0]
                , (org.fenrevio.shruti.binding.SwaramBinding) views[3]
                , (android.widget.ImageView) views[1]
        );
        this.swaramIcon.setTag(null);
        this.swaramContainer.setTag(null);
        setContainedBinding(this.trackerInclude);
        this.rippleIcon.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Property 152 sets 0x4, which only the description mask 0x15 includes. Property 154 sets 0x8,
     * which only the drawable mask 0x19 includes. Each of these changes therefore refreshes one
     * path only.
     */
    private boolean onChangeViewModel(org.fenrevio.shruti.swaram.SwaramViewModel chapterPageViewModel, int localFieldId) {
        if (localFieldId == org.fenrevio.shruti.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (localFieldId == 152) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (localFieldId == 154) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 is in no mask of executeBindings; the included binding applies its own changes when
     * executeBindingsOn runs.
     */
    private boolean onChangeTrackerInclude(org.fenrevio.shruti.binding.SwaramBinding TrackerInclude, int localFieldId) {
        if (localFieldId == org.fenrevio.shruti.BR._all) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: drawable id 0 and a null description.
        java.lang.String stringValue = null;
        int swaramResIdValue = 0;
        org.fenrevio.common.audio.swaram.SwaraSthanam swaramValue = null;
        org.fenrevio.shruti.swaram.SwaramViewModel viewModel = this.viewModel;
        // field viewModel
        // read viewModel.swaram
        // read viewModel.swaramResId
        // read viewModel.swaram.name()

        if ((dirtyFlags & 0x1dL) != 0) {
                // Worked case: after setViewModel, dirtyFlags is 0x1. Both 0x1 & 0x19 and 0x1 &
                // 0x15 are nonzero, so the drawable and the name are read. 0x1 & 0x10 is zero, so
                // the ripple drawable is not set again.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.drawableRes
                            swaramResIdValue = viewModel.getDrawableRes();
                        }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.swaram
                            swaramValue = viewModel.getSwaram();
                        }
                    // A null swaram leaves the description null instead of calling name() on it.
                    if((swaramValue) != (null)) {
                        // read viewModel.swaram.name()
                        stringValue = swaramValue.name();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            org.fenrevio.common.components.binding.ImageBindingAdapters.setImageResource(this.swaramIcon, swaramResIdValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Content descriptions are applied only when the build SDK level is 4 or higher.
            if(getBuildSdkInt() >= 4) {
                this.swaramIcon.setContentDescription(stringValue);
                this.rippleIcon.setContentDescription(stringValue);
            }
        }
        // The ripple drawable is a constant, so only a full refresh sets it.
        if ((dirtyFlags & 0x10L) != 0) {
            org.fenrevio.common.components.binding.ImageBindingAdapters.setImageResource(this.rippleIcon, R.drawable.swaram_tuned_ripple);
        }
        executeBindingsOn(trackerInclude);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (trackerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is in all three masks, so a full refresh recomputes every view. The
                // included binding is reset as well.
                mDirtyFlags = 0x10L;
        }
        trackerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((org.fenrevio.shruti.swaram.SwaramViewModel) object, fieldId);
            case 1 :
                return onChangeTrackerInclude((org.fenrevio.shruti.binding.SwaramBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel viewModel) {
        // Re-registers slot 0 on the new model, dropping observation of the previous one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    
}
