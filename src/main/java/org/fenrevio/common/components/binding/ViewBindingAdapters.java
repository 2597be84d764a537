/*
 * Static helper that sets a view's enabled state from a boolean.
 */
package org.fenrevio.common.components.binding;

import android.view.View;

public final class ViewBindingAdapters {

    public static void setViewEnabled(View view, boolean enable) {
        view.setEnabled(enable);
    }

}
