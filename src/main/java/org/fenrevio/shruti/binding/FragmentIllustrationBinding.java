/*
 * Abstract binding for an intro page with an illustration, a title and an action button. It
 * exposes those views and the content layout as public fields and holds the IntroPage that a
 * subclass binds. FragmentIntroIllustrationBinding supplies the views from its bindings array and
 * implements setIntroPage.
 */
package org.fenrevio.shruti.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.fenrevio.shruti.intro.IntroPage;

public abstract class FragmentIllustrationBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final ConstraintLayout contentLayout;
    public final ImageView illustrationImage;
    public final TextView titleText;
    /**
     * Read by the subclass during binding and on click. Set it through setIntroPage so that
     * observers and dirty flags are updated.
     */
    protected IntroPage introPage;

    protected FragmentIllustrationBinding(Object bindingComponent, View root, int localFieldCount,
                                          TextView titleText
            , Guideline bottomClearanceGuideline
            , MaterialButton actionButton
            , ImageView illustrationImage
            , ConstraintLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.illustrationImage = illustrationImage;
        this.contentLayout = contentLayout;
    }

    public abstract void setIntroPage(IntroPage introPage);
}
