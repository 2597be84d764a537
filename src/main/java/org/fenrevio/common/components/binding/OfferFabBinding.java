/*
 * Abstract holder for an offer floating-button layout. It exposes the container, the button and a
 * title text, and keeps a purchase view model and an offer presenter. A concrete subclass supplies
 * both through the two setters and reads them when binding.
 */
package org.fenrevio.common.components.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;

public abstract class OfferFabBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final FloatingActionButton actionButton;

  public final TextView titleText;

  protected PurchaseViewModel viewModel;

  protected OfferPresenter offerPresenter;

  protected OfferFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FloatingActionButton actionButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }

  /**
   * Subclasses store the model in viewModel; the field is protected so their binding code can read
   * it.
   */
  public abstract void setViewModel(PurchaseViewModel viewModel);

  public abstract void setOfferPresenter(OfferPresenter offerPresenter);
}
