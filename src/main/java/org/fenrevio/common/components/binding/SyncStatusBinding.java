/*
 * Abstract holder for a sync-status layout. It exposes a title, a progress bar, a detail text,
 * error and success icons, a retry button and the container. It also keeps the fetch-status model
 * whose state a subclass turns into view changes.
 */
package org.fenrevio.common.components.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.cloud.FetchStatusObservable;

public abstract class SyncStatusBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ProgressBar progressBar;

  public final TextView detailText;

  public final ImageView errorIcon;

  public final ImageView successIcon;

  public final Button retryButton;

  public final ConstraintLayout container;

  /**
   * Status source for the views, set through setSyncModel; may be null.
   */
  protected FetchStatusObservable mSyncModel;

  protected SyncStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ProgressBar progressBar, TextView detailText, ImageView errorIcon,
      ImageView successIcon, Button retryButton, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.detailText = detailText;
    this.errorIcon = errorIcon;
    this.successIcon = successIcon;
    this.retryButton = retryButton;
    this.container = container;
  }

  /**
   * Implementations register the model so that changes to its status trigger a rebind.
   */
  public abstract void setSyncModel(FetchStatusObservable syncModel);
}
