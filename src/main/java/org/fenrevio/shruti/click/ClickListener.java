/*
 * Adapts a View click into a callback that also carries a position fixed at construction, so one
 * callback can serve many views and tell them apart by index.
 */
package org.fenrevio.shruti.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ViewClickCallback callback;
    final int position;

    public ClickListener(ViewClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onViewClick(position, v);
    }

    public interface ViewClickCallback {
        void onViewClick(int position, View v);
    }
}
