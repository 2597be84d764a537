/*
 * Declares what the tuner controls layout exposes: five views as public final fields, two of them
 * nested bindings, and two protected model references. A subclass fills those references through
 * the abstract setters. The constructor passes the binding component, the root and the
 * observed-field count to ViewDataBinding, then stores each view.
 */
package org.fenrevio.shruti.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shruti.tuner.TunerViewModel;

public abstract class TunerControlsBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final org.fenrevio.shruti.binding.SwaramTrackerBinding tunerDisplay;
    @NonNull
    public final org.fenrevio.shruti.binding.OfferBaseBinding controlsInclude;
    @NonNull
    public final android.widget.ImageView iconImage;

    /**
     * Either reference may be null, since both setters accept null.
     */
    protected TunerViewModel tunerViewModel;
    protected User ragaViewModel;

    protected TunerControlsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView statusText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , org.fenrevio.shruti.binding.SwaramTrackerBinding tunerDisplay
        , org.fenrevio.shruti.binding.OfferBaseBinding controlsInclude
        , android.widget.ImageView iconImage
        ) {
        // _localFieldCount sizes the parent's table of observed objects, so it must cover every
        // registration slot a subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.tunerDisplay = tunerDisplay;
        this.controlsInclude = controlsInclude;
        this.iconImage = iconImage;
    }
    public abstract void setTunerViewModel(@Nullable TunerViewModel TunerViewModel);
    public abstract void setRagaViewModel(@Nullable User RagaViewModel);
}
