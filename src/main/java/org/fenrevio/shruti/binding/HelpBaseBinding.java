/*
 * Abstract binding that holds the help overlay's frame layout and five arrow images as public
 * final fields and declares no bound variables. FragmentHelpBinding resolves the views and passes
 * them in.
 */
package org.fenrevio.shruti.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class HelpBaseBinding extends ViewDataBinding {

    public final ImageView chalaSwaramTrackerArrow;
    public final FrameLayout frameLayout;
    public final ImageView kattaiArrow;
    public final ImageView paTrackerArrow;
    public final ImageView referenceToneArrow;
    public final ImageView saTrackerArrow;

    /**
     * Views are taken by position, so callers must keep this order. All five arrows share the
     * ImageView type, so a swap would still compile.
     */
    protected HelpBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageView chalaSwaramTrackerArrow
            , FrameLayout frameLayout
            , ImageView kattaiArrow
            , ImageView paTrackerArrow
            , ImageView referenceToneArrow
            , ImageView saTrackerArrow
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chalaSwaramTrackerArrow = chalaSwaramTrackerArrow;
        this.frameLayout = frameLayout;
        this.kattaiArrow = kattaiArrow;
        this.paTrackerArrow = paTrackerArrow;
        this.referenceToneArrow = referenceToneArrow;
        this.saTrackerArrow = saTrackerArrow;
    }
}
