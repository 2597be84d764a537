package org.fenrevio.shruti.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the sthayi layout's title, container and radio buttons. Their visibility follows the view
 * model's mode.
 */
public abstract class SthayiBaseBinding extends ViewDataBinding {


    /**
     * Assigned by setViewModel in subclasses, which also register it for change events.
     */
    @Bindable
    protected org.fenrevio.shruti.swaram.SwaramViewModel viewModel;
    @NonNull
    public final android.widget.RadioButton firstRadio;
    @NonNull
    public final android.widget.RadioButton secondRadio;
    @NonNull
    public final android.widget.RadioButton thirdRadio;
    @NonNull
    public final android.widget.LinearLayout radioGroupLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.RadioButton fifthRadio;

    protected SthayiBaseBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , android.widget.RadioButton firstRadio
            , android.widget.RadioButton secondRadio
            , android.widget.RadioButton thirdRadio
            , android.widget.RadioGroup radioGroup
            , android.widget.LinearLayout radioGroupLayout
            , android.widget.TextView titleText
            , android.widget.RadioButton fifthRadio
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.radioGroupLayout = radioGroupLayout;
        this.titleText = titleText;
        this.fifthRadio = fifthRadio;
    }

    public abstract void setViewModel(@Nullable org.fenrevio.shruti.swaram.SwaramViewModel viewModel);

}
