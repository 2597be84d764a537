/*
 * Holds the progress layout's binding; of the title, container, spinner and two guidelines passed
 * in, only the container is kept as a public field.
 */
package org.fenrevio.common.components.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    /**
     * Parameter order must match the casts in the subclass constructor.
     */
    protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , ConstraintLayout container
        , ProgressBar progressSpinner
        , Guideline paddingGuidelineStart
        , Guideline paddingGuidelineEnd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
