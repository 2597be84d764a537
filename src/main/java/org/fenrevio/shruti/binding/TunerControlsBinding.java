/*
 * Declares a binding for a tuner control strip: a title, subtitle, icon and action button, an
 * included trial status binding, a frame container, and bindable slots for a TunerViewModel and a
 * TuningPresenter. A subclass supplies the views through the constructor and the data through the
 * abstract setters.
 */
package org.fenrevio.shruti.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shruti.tuner.TunerViewModel;

public abstract class TunerControlsBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialButton actionButton;
    /**
     * This is the binding of an included layout, not a view.
     */
    @NonNull
    public final TrialStatusBinding controls;
    @NonNull
    public final FrameLayout container;

    /**
     * Protected bindable slots that this class never writes, so their values come from the
     * subclass setters.
     */
    @Bindable
    protected TunerViewModel tuner;

    @Bindable
    protected TuningPresenter player;

    /**
     * The container field is filled from container2, the last argument, and not from the
     * ConstraintLayout parameter named container.
     */
    protected TunerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ConstraintLayout container, FrameLayout playerContainer, MaterialButton actionButton, TextView titleText, TextView subtitleText, TrialStatusBinding controls, FrameLayout container2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.actionButton = actionButton;
        this.controls = controls;
        this.container = container2;
    }

    /**
     * Each implementation receives nullable values.
     */
    public abstract void setPlayer(@Nullable TuningPresenter player);
    public abstract void setRagasiyam(@Nullable User ragasiyam);
    public abstract void setTuner(@Nullable TunerViewModel tuner);

}
