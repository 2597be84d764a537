/*
 * Declares the promo card's views and the three values its binding reads: the visibility flag, the
 * activity and the promo actions object. PromoBinding implements the abstract setters; each stores
 * its value and requests a rebind.
 */
package org.fenrevio.common.components.binding;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import nl.dionsegijn.konfetti.KonfettiView;

import org.fenrevio.common.components.AboutPageBase;

public abstract class PromoBindingBase extends ViewDataBinding {

    public final MaterialButton closeButton;
    public final Button actionButton;
    public final KonfettiView confettiView;
    public final TextView titleView;
    public final TextView bodyView;
    public final TextView footerView;
    /**
     * Null is treated as false when binding, which shows the close button.
     */
    protected Boolean promoVisible;
    /**
     * Passed unchanged to shareAppWith on a footer click.
     */
    protected Activity activity;
    /**
     * Receives every click; while it is null, clicks do nothing.
     */
    protected AboutPageBase promoActions;

    protected PromoBindingBase(Object component, View root, int localFieldCount, Guideline guidelineTop, Guideline guidelineBottom, MaterialButton closeButton, Button actionButton, KonfettiView confettiView, TextView titleView, TextView labelView, TextView bodyView, TextView footerView, ImageView iconView) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.confettiView = confettiView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }

    public abstract void setPromoActions(AboutPageBase promoActions);
    public abstract void setPromoVisible(Boolean promoVisible);
    public abstract void setActivity(Activity activity);
}
