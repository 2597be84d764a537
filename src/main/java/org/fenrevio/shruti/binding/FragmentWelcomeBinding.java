/*
 * Abstract binding for the welcome intro page. It declares a protected IntroPage field named
 * viewModel for subclasses and leaves setIntroPage to them.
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

/**
 * Base for the welcome intro page. Of its views, only the button, the text and the content layout
 * are exposed as fields.
 */
public abstract class FragmentWelcomeBinding extends ViewDataBinding {

    public final MaterialButton welcomeButton;
    public final ConstraintLayout contentLayout;
    public final TextView welcomeText;
    protected IntroPage viewModel;

    protected FragmentWelcomeBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline bottomClearanceGuideline
            , MaterialButton actionButton
            , ConstraintLayout contentLayout
            , ImageView illustrationImage
            , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        // Parameter names differ from field names: actionButton is kept as welcomeButton and
        // titleText as welcomeText. Callers must therefore pass views in parameter order:
        // guideline, button, layout, image, text.
        this.welcomeButton = actionButton;
        this.contentLayout = contentLayout;
        this.welcomeText = titleText;
    }

    public abstract void setIntroPage(IntroPage introPage);
}
