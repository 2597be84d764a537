/*
 * Holds the views of a layout with a title, a container and four radio buttons, plus the bindable
 * SwaramViewModel a subclass uses to update them. The constructor stores the already resolved
 * views, and setViewModel is abstract so the subclass decides how a new model triggers a refresh.
 */
package org.fenrevio.shruti.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SthayiBaseBinding extends ViewDataBinding {


    /**
     * The subclass reads this on each refresh; null is allowed and is handled there.
     */
    @Bindable
    protected org.fenrevio.shruti.swaram.SwaramViewModel viewModel;
    @NonNull
    public final android.widget.RadioButton anumandraRadio;
    @NonNull
    public final android.widget.RadioButton madhyaRadio;
    @NonNull
    public final android.widget.RadioButton mandraRadio;
    @NonNull
    public final android.widget.LinearLayout radioGroupLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.RadioButton tharaRadio;

    protected SthayiBaseBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , android.widget.RadioButton anumandraRadio
            , android.widget.RadioButton madhyaRadio
            , android.widget.RadioButton mandraRadio
            , android.widget.RadioGroup radioGroup
            , android.widget.LinearLayout radioGroupLayout
            , android.widget.TextView titleText
            , android.widget.RadioButton tharaRadio
    ) {
        // localFieldCount is the number of observable objects the subclass may register with the
        // base class.
        super(bindingComponent, root, localFieldCount);
        this.anumandraRadio = anumandraRadio;
        this.madhyaRadio = madhyaRadio;
        this.mandraRadio = mandraRadio;
        this.radioGroupLayout = radioGroupLayout;
        this.titleText = titleText;
        this.tharaRadio = tharaRadio;
    }

    public abstract void setViewModel(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel viewModel);

}
