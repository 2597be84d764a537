/*
 * Holds the button bar layout's binding and keeps only the container and the action button; the
 * constructor accepts the guidelines, title text and icon but drops them.
 */
package org.fenrevio.common.components.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final Button actionButton;

    /**
     * Parameters arrive in the order the subclass casts them, so both lists must change together.
     */
    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , Guideline paddingGuidelineStart
        , Guideline paddingGuidelineEnd
        , TextView titleText,
          ImageView imageIcon,
          Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.actionButton = actionButton;
    }

}
