/*
 * Binds the progress layout, which has no variables. Its views are located into a five-slot array,
 * only the container is stored, and every binding pass just clears the pending flag.
 */
package org.fenrevio.common.components.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.ViewIds;

public class ProgressBindingImpl extends ProgressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root is at slot 0; progress_title at slot 4 is cast to TextView and passed as the
        // title, and progress_spinner at slot 3 as the ProgressBar.
        sViewsWithIds.put(ViewIds.padding_guideline_end, 1);
        sViewsWithIds.put(ViewIds.padding_guideline_start, 2);
        sViewsWithIds.put(ViewIds.progress_spinner, 3);
        sViewsWithIds.put(ViewIds.progress_title, 4);
    }
    // variables

    private long mDirtyFlags = -1L;

    public ProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to paddingGuidelineStart and slot 1 to paddingGuidelineEnd, matching the id
        // table.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[3], (Guideline) bindings[2], (Guideline) bindings[1]);
        this.container.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit stands for the pending pass that invalidateAll requests.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view here depends on data, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
