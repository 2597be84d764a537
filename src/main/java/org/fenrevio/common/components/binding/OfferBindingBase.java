/*
 * Base for offer bindings: keeps the container and three text views as public fields, plus the
 * presenter that setPresenter assigns. A subclass reads the presenter in its binding pass to fill
 * the title and to set visibility.
 */
package org.fenrevio.common.components.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.offer.OfferPresenter;

public abstract class OfferBindingBase extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView titleView;
    public final TextView actionView;
    public final TextView subtitleView;
    protected OfferPresenter presenter;

    protected OfferBindingBase(Object component, View root, int localFieldCount, LinearLayout container, TextView titleView, TextView actionView, TextView subtitleView) {
        super(component, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.actionView = actionView;
        this.subtitleView = subtitleView;
    }

    /**
     * OfferTitleBinding's version also registers the presenter for observation, so the presenter's
     * change events mark views dirty.
     */
    public abstract void setPresenter(OfferPresenter presenter);
}
