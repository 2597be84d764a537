/*
 * Holds public final references to the views of the speed-selection layout, plus the presenter
 * that a concrete binding such as RadioSpeedBinding reads while it executes bindings. Subclasses
 * locate the views and pass them in through the constructor, and they implement setSettings to
 * store and observe the presenter.
 */
package org.fenrevio.common.audio.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.views.RadioGroupTable;

public abstract class RadioSpeedBindingBase extends ViewDataBinding {

    /**
     * RadioSpeedBinding sets no text or checked state on this button; a SEVEN_LOW selection checks
     * speedSeven instead.
     */
    @NonNull
    public final RadioButton lowSpeedSeven;
    @NonNull
    public final RadioButton speedOneAndHalf;
    @NonNull
    public final RadioButton speedOne;
    @NonNull
    public final RadioButton speedTwoAndHalf;
    @NonNull
    public final RadioButton speedTwo;
    @NonNull
    public final RadioButton speedThree;
    @NonNull
    public final RadioButton speedFourAndHalf;
    @NonNull
    public final RadioButton speedFour;
    @NonNull
    public final RadioButton speedFiveAndHalf;
    @NonNull
    public final RadioButton speedFive;
    @NonNull
    public final RadioButton speedSixAndHalf;
    @NonNull
    public final RadioButton speedSix;
    @NonNull
    public final RadioButton speedSeven;
    @NonNull
    public final TextView description;
    /**
     * As with lowSpeedSeven, SIX_LOW is shown through speedSix rather than through this button.
     */
    @NonNull
    public final RadioButton lowSpeedSix;
    /**
     * RadioSpeedBinding makes this group visible or invisible according to the presenter's
     * isSixOrAbove.
     */
    @NonNull
    public final RadioGroup radioGroup;
    /**
     * Assigned by setSettings and may be null, in which case bindings fall back to unchecked
     * buttons and empty text.
     */
    protected TuningPresenter settings;

    /**
     * The argument order is fixed, and subclasses cast their mapBindings slots to match it.
     * _localFieldCount is passed to ViewDataBinding to size its slots for observed objects.
     */
    protected RadioSpeedBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , RadioButton lowSpeedSeven
            , RadioButton speedOneAndHalf
            , RadioButton speedOne
            , RadioButton speedTwoAndHalf
            , RadioButton speedTwo
            , RadioButton speedThree
            , RadioButton speedFourAndHalf
            , RadioButton speedFour
            , RadioButton speedFiveAndHalf
            , RadioButton speedFive
            , RadioButton speedSixAndHalf
            , RadioButton speedSix
            , RadioButton speedSeven
            , TextView description
            , RadioGroupTable speedTable
            , RadioButton lowSpeedSix
            , RadioGroup radioGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lowSpeedSeven = lowSpeedSeven;
        this.speedOneAndHalf = speedOneAndHalf;
        this.speedOne = speedOne;
        this.speedTwoAndHalf = speedTwoAndHalf;
        this.speedTwo = speedTwo;
        this.speedThree = speedThree;
        this.speedFourAndHalf = speedFourAndHalf;
        this.speedFour = speedFour;
        this.speedFiveAndHalf = speedFiveAndHalf;
        this.speedFive = speedFive;
        this.speedSixAndHalf = speedSixAndHalf;
        this.speedSix = speedSix;
        this.speedSeven = speedSeven;
        this.description = description;
        this.lowSpeedSix = lowSpeedSix;
        this.radioGroup = radioGroup;
    }
    /**
     * An implementation must store the presenter, register it for change notifications and request
     * a rebind.
     */
    public abstract void setSettings(@Nullable TuningPresenter settings);
}
