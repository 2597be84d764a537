/*
 * Static helpers that set an ImageView's drawable or content description from resource ids. The
 * drawable path fetches a tinted drawable through ResourceUtils and starts it if it can animate.
 */
package org.fenrevio.common.components.binding;

import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.util.ResourceUtils;
import logging.core.Logger;

public final class ImageBindingAdapters {

    public static void setImageResource(ImageView imageView, int drawableId) {
        setImageDrawableWithAnimation(imageView, ResourceUtils.getTintedDrawable(imageView.getContext(), drawableId));
    }

    public static void setImageDrawableWithAnimation(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        // Starting right after setting plays an animated drawable as soon as it is shown; static
        // drawables and null are only set.
        if(drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public static void setContentDescriptionFromResource(ImageView view, int stringResource) {
        try {
            String description = view.getResources().getString(stringResource);
            view.setContentDescription(description);
        } catch (Resources.NotFoundException ex) {
            Logger.log(ex, "Unable to find resource %d", stringResource);
        }
    }

}
