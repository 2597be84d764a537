/*
 * Binds the help overlay layout, which has no variables. It only resolves the root frame layout
 * and five arrow images and passes them to HelpBaseBinding. Because nothing is observed, the dirty
 * flags only record whether the initial pass has run.
 */
package org.fenrevio.shruti.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.shruti.R;

public class FragmentHelpBinding extends HelpBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The arrows are found by id into slots 1 to 5. Slot 0 is the tagged root, which gives the
        // 6 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kattai_arrow, 1);
        sViewsWithIds.put(R.id.reference_tone_arrow, 2);
        sViewsWithIds.put(R.id.sa_tracker_arrow, 3);
        sViewsWithIds.put(R.id.chala_swaram_tracker_arrow, 4);
        sViewsWithIds.put(R.id.pa_tracker_arrow, 5);
    }

    public FragmentHelpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentHelpBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observer slots. Views go in HelpBaseBinding's parameter order, so slot 4
        // comes first as chalaSwaramTrackerArrow.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
        );
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Always returns false because no variable is registered, so no field change can request a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views. Clearing the flags makes hasPendingBindings
        // false until invalidateAll sets 0x1 again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
