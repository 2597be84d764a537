/*
 * Holds the three icon views and the nullable state for the icon-row binding, which compares the
 * state against 1, 2 and 3 to choose each icon.
 */
package org.fenrevio.common.components.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconsBindingBase extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    /**
     * IconRowBinding reads null as 0.
     */
    protected Integer state;

    protected IconsBindingBase(Object component, View root, int localFieldCount, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon) {
        super(component, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
    }
}
