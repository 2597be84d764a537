/*
 * Declares a binding around a single TextView that shows a SpannableStringBuilder; the subclass's
 * setText stores the text in mText and marks it for rebinding.
 */
package org.fenrevio.common.components.binding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.AboutPageBase;

public abstract class SpannableTextBinding extends ViewDataBinding {

    public final TextView textView;

    /**
     * The latest text given to setText; it is applied to textView on the next binding pass.
     */
    protected SpannableStringBuilder mText;

    protected SpannableTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textViewId
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textViewId;
    }

    public abstract void setText(SpannableStringBuilder _text);
    public abstract void setListener(AboutPageBase _listener);

}
