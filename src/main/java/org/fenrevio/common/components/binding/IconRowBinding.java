/*
 * Binds a row of three icons to one integer state, lighting them in turn as the state rises.
 * setState stores the value, marks a dirty bit and asks for a rebind. executeBindings later takes
 * and clears the dirty bits under the object lock, then sets each icon to the active or the
 * inactive image resource from Visibilities. The state is a plain variable, not an observable, so
 * only setState and invalidateAll start a new pass.
 */
package org.fenrevio.common.components.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.Visibilities;

public class IconRowBinding extends IconsBindingBase {

    /**
     * Both are null: the layout has no included layouts and no views looked up by id. Index 0 is
     * the root and 1 to 3 are the icons.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // runtime value flags
    private long dirtyFlags = -1L;

    public IconRowBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, includes, viewIds));
    }

    private IconRowBinding(DataBindingComponent bindings, View root, Object[] boundViews) {
        super(bindings, root, 0
            // views
            , (ImageView) boundViews[1]
            , (ImageView) boundViews[2]
            , (ImageView) boundViews[3]
        );
        this.rootLayout = (ConstraintLayout) boundViews[0];
        // Clears the binding tags now that the views are mapped.
        this.rootLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.centerIcon.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(root);
        // Sets the dirty bits to 4 so the first executeBindings pass sets all three icons.
        invalidateAll();
    }

    public void setState(Integer state) {
        this.state = state;
        synchronized (this) {
            // Bit 1 marks the state as changed. Together with the invalidate bit 4 it forms mask
            // 5, the only gate on recomputing the icons.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    // No variable of this layout is observed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int rightIconRes = 0;
        int leftIconRes = 0;
        int centerIconRes = 0;
        Integer state = this.state;
        // the icons light up one after another as the state grows from 1 to 3
        boolean leftActive = false;
        boolean rightActive = false;
        boolean centerActive = false;

        if ((dirtyFlags & 5L) != 0L) {
            // A null state unboxes to 0, which leaves all three icons inactive. Example: state 2
            // makes left and center active and right inactive.
            int stateValue = ViewDataBinding.safeUnbox(state);
            leftActive = (stateValue) >= (1);
            rightActive = (stateValue) >= (3);
            centerActive = (stateValue) >= (2);
            // Bits 8 to 256 record each icon's choice: 256, 16 and 64 when active, 128, 8 and 32
            // when not. Mask 336 below then asks whether any icon is active, and mask 168 whether
            // any is inactive.
            if ((dirtyFlags & 5L) != 0L) {
                if (leftActive) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (rightActive) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (centerActive) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        }
        int activeIconRes = 0;
        if ((dirtyFlags & 336L) != 0L) {
            // Read only when some icon needs it. With state 2, bits 256, 64 and 8 are set, so both
            // resources are read.
            activeIconRes = Visibilities.activeIcon;
        }
        int inactiveIconRes = 0;
        if ((dirtyFlags & 168L) != 0L) {
            inactiveIconRes = Visibilities.inactiveIcon;
        }
        if ((dirtyFlags & 5L) != 0L) {
            centerIconRes = (centerActive) ? activeIconRes : inactiveIconRes;
            rightIconRes = (rightActive) ? activeIconRes : inactiveIconRes;
            leftIconRes = (leftActive) ? activeIconRes : inactiveIconRes;
        }
        if ((dirtyFlags & 5L) != 0L) {
            ImageBindingAdapters.setImageResource(this.leftIcon, leftIconRes);
            ImageBindingAdapters.setImageResource(this.centerIcon, centerIconRes);
            ImageBindingAdapters.setImageResource(this.rightIcon, rightIconRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the -1 set at construction; 4 alone still passes
            // the mask-5 checks.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
