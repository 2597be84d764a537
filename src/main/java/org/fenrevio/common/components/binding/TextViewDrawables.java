package org.fenrevio.common.components.binding;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.util.ResourceUtils;

public final class TextViewDrawables {

    // Shows the given drawable resource at the left of the text
    public static void setLeftDrawableRes(TextView view, int resourceId) {
        setLeftDrawable(view, ResourceUtils.getTintedDrawable(view.getContext(), resourceId));
    }

    /**
     * Puts the drawable on the left at its intrinsic size and clears any top, right or bottom
     * drawable.
     */
    public static void setLeftDrawable(TextView view, Drawable drawable) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
