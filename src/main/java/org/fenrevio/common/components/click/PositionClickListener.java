/*
 * Click listener bound to one fixed list position: each click forwards that stored position and
 * the clicked view to an ItemClickCallback, so one callback can serve many items.
 */
package org.fenrevio.common.components.click;

import android.view.View;

// OnClickListener that allows the item position to be passed.
public final class PositionClickListener implements View.OnClickListener {
  public interface ItemClickCallback {
    void onItemClick(int position, View view);
  }

  final ItemClickCallback callback;
  final int position;

  public PositionClickListener(ItemClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    callback.onItemClick(position, v);
  }
}
