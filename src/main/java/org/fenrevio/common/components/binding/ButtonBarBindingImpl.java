/*
 * Binds the button bar layout, which has no variables. The constructor maps the six views into
 * fields through an id-to-slot table, and executeBindings only clears the dirty flag, so a binding
 * pass changes no view.
 */
package org.fenrevio.common.components.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.ViewIds;

public class ButtonBarBindingImpl extends ButtonBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and these five views take slots 1 to 5. The casts below must use the
        // same numbers; for example, padding_guideline_start at slot 2 is passed as the start
        // guideline.
        sViewsWithIds.put(ViewIds.padding_guideline_end, 1);
        sViewsWithIds.put(ViewIds.padding_guideline_start, 2);
        sViewsWithIds.put(ViewIds.image_icon, 3);
        sViewsWithIds.put(ViewIds.title_text, 4);
        sViewsWithIds.put(ViewIds.action_button, 5);
    }
    // variables

    private long mDirtyFlags = -1L;

    public ButtonBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (Guideline) bindings[2], (Guideline) bindings[1],
                (TextView) bindings[4], (ImageView) bindings[3],
                (Button) bindings[5]);
        this.container.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit means a pass is pending, and nothing else reads it.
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
        // There are no observable fields, so a field change never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass needs for hasPendingBindings to report false
            // afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
