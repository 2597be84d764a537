/*
 * Declares a data binding for a layout with one image or text view per swaram position. The view
 * references are fixed at construction, and a set of SwaramViewModel slots plus a Context are held
 * in @Bindable fields that subclasses fill through the abstract setters. A concrete subclass
 * supplies the views from the inflated layout, stores what the setters receive and, when bindings
 * execute, copies drawables, colors and texts from those values onto the views. Code holding this
 * type supplies data only through the setters, since the fields are protected.
 */
package org.fenrevio.shruti.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.shruti.swaram.SwaramViewModel;
import org.fenrevio.shruti.tuner.TunerViewModel;

public abstract class SwaramTrackerBinding extends ViewDataBinding {

    /**
     * View references are final and non-null. The constructor assigns each one once from the views
     * its subclass resolved, so they stay the same for the life of the binding.
     */
    @NonNull
    public final ImageView chalaSwaramDha1Image;
    @NonNull
    public final ImageView chalaSwaramDha2Image;
    @NonNull
    public final ImageView chalaSwaramGa2Image;
    @NonNull
    public final ImageView chalaSwaramGa3Image;
    @NonNull
    public final ImageView chalaSwaramMa1Image;
    @NonNull
    public final ImageView chalaSwaramMa2Image;
    @NonNull
    public final ImageView chalaSwaramNi2Image;
    @NonNull
    public final ImageView chalaSwaramNi3Image;
    @NonNull
    public final ImageView chalaSwaramRi1Image;
    @NonNull
    public final ImageView chalaSwaramRi2Image;
    /**
     * These four positions are plain TextViews rather than images. The implementation writes a
     * fixed label into each one and afterwards changes only its text color.
     */
    @NonNull
    public final TextView chalaSwaramDha3Text;
    @NonNull
    public final TextView chalaSwaramGa1Text;
    @NonNull
    public final TextView chalaSwaramNi1Text;
    @NonNull
    public final TextView chalaSwaramRi3Text;
    /**
     * This is the binding of an included layout, not a bare view. It keeps its own pending state,
     * so invalidating or executing this binding has to reach it too.
     */
    @NonNull
    public final SwaramBinding swaramTrackerSthayiCombo;
    /**
     * The implementation finds this view by its layout id rather than by a binding tag, and its
     * executeBindings never writes to it.
     */
    @NonNull
    public final ImageView chalaSwaramTunedRingImageView;
    /**
     * The top-level layout. In the implementation it is slot 0 of the mapped views and is also set
     * as the binding's root tag.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Each slot holds whatever its setter last received, null included. The implementation reads
     * these slots only inside executeBindings, where a null model leaves its resource id at 0.
     */
    @Bindable
    protected SwaramViewModel mSwaramRi1;

    @Bindable
    protected SwaramViewModel mSwaramRi2;

    /**
     * A Context is not an observable model, so a new one takes effect only through setContext,
     * which re-resolves the text colors that depend on it.
     */
    @Bindable
    protected Context mContext;

    @Bindable
    protected SwaramViewModel mSwaramDha1;

    @Bindable
    protected SwaramViewModel mSwaramDha2;

    @Bindable
    protected SwaramViewModel mSwaramGa2;

    @Bindable
    protected SwaramViewModel mSwaramGa3;

    @Bindable
    protected SwaramViewModel mSwaramMa1;

    @Bindable
    protected SwaramViewModel mSwaramMa2;

    @Bindable
    protected SwaramViewModel mSwaramNi2;

    @Bindable
    protected SwaramViewModel mSwaramNi3;

    /**
     * _localFieldCount is the number of observable registration slots the base class allocates.
     * The implementation passes 12, one for each id that its setters and onFieldChange use.
     */
    protected SwaramTrackerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView chalaSwaramDha1Image, ImageView chalaSwaramDha2Image, ImageView chalaSwaramGa2Image, ImageView chalaSwaramGa3Image, ImageView chalaSwaramMa1Image, ImageView chalaSwaramMa2Image, ImageView chalaSwaramNi2Image, ImageView chalaSwaramNi3Image, ImageView chalaSwaramRi1Image, ImageView chalaSwaramRi2Image, TextView chalaSwaramDha3Text, TextView chalaSwaramGa1Text, TextView chalaSwaramNi1Text, TextView chalaSwaramRi3Text, SwaramBinding swaramTrackerSthayiCombo, ImageView chalaSwaramTunedRingImageView, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chalaSwaramDha1Image = chalaSwaramDha1Image;
        this.chalaSwaramDha2Image = chalaSwaramDha2Image;
        this.chalaSwaramGa2Image = chalaSwaramGa2Image;
        this.chalaSwaramGa3Image = chalaSwaramGa3Image;
        this.chalaSwaramMa1Image = chalaSwaramMa1Image;
        this.chalaSwaramMa2Image = chalaSwaramMa2Image;
        this.chalaSwaramNi2Image = chalaSwaramNi2Image;
        this.chalaSwaramNi3Image = chalaSwaramNi3Image;
        this.chalaSwaramRi1Image = chalaSwaramRi1Image;
        this.chalaSwaramRi2Image = chalaSwaramRi2Image;
        this.chalaSwaramDha3Text = chalaSwaramDha3Text;
        this.chalaSwaramGa1Text = chalaSwaramGa1Text;
        this.chalaSwaramNi1Text = chalaSwaramNi1Text;
        this.chalaSwaramRi3Text = chalaSwaramRi3Text;
        this.swaramTrackerSthayiCombo = swaramTrackerSthayiCombo;
        this.chalaSwaramTunedRingImageView = chalaSwaramTunedRingImageView;
        this.root = root;
    }

    /**
     * An implementing setter stores the value, marks its part dirty and schedules a rebind. The
     * views change on the next executeBindings, not during the call.
     */
    public abstract void setSwaramNi3(@Nullable SwaramViewModel swaramNi3);

    public abstract void setSwaramRi1(@Nullable SwaramViewModel swaramRi1);

    public abstract void setTuner(@Nullable TunerViewModel tuner);

    public abstract void setSwaramNi2(@Nullable SwaramViewModel swaramNi2);

    public abstract void setSwaramGa2(@Nullable SwaramViewModel swaramGa2);

    public abstract void setSwaramRi2(@Nullable SwaramViewModel swaramRi2);

    public abstract void setSwaramDha2(@Nullable SwaramViewModel swaramDha2);

    public abstract void setSwaramMa1(@Nullable SwaramViewModel swaramMa1);

    public abstract void setSwaramMa2(@Nullable SwaramViewModel swaramMa2);

    public abstract void setSwaramGa3(@Nullable SwaramViewModel swaramGa3);

    public abstract void setContext(@Nullable Context context);

    public abstract void setSwaramDha1(@Nullable SwaramViewModel swaramDha1);

}
