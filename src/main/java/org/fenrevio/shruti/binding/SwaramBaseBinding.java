/*
 * Keeps the views of a button layout (an icon, a ripple icon, a container and an included tracker
 * binding) together with the SwaramViewModel a subclass binds to them. The constructor stores the
 * resolved views, and setViewModel is left to the subclass.
 */
package org.fenrevio.shruti.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SwaramBaseBinding extends ViewDataBinding {


    @Bindable
    protected org.fenrevio.shruti.swaram.SwaramViewModel viewModel;
    @NonNull
    public final android.widget.ImageView swaramIcon;
    @NonNull
    public final android.widget.LinearLayout swaramContainer;
    /**
     * This is a nested binding object, so the subclass runs and invalidates it alongside its own
     * views.
     */
    @NonNull
    public final org.fenrevio.shruti.binding.SwaramBinding trackerInclude;
    @NonNull
    public final android.widget.ImageView rippleIcon;

    protected SwaramBaseBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , android.widget.ImageView swaramIcon
            , android.widget.FrameLayout swaramButtonRootView
            , android.widget.LinearLayout swaramContainer
            , org.fenrevio.shruti.binding.SwaramBinding trackerInclude
            , android.widget.ImageView rippleIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.swaramIcon = swaramIcon;
        this.swaramContainer = swaramContainer;
        this.trackerInclude = trackerInclude;
        this.rippleIcon = rippleIcon;
    }

    public abstract void setViewModel(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel viewModel);

}
