/*
 * Declares the abstract view holder for a trial-status bottom sheet. It exposes the action button,
 * title, subtitle and container views as public fields, and keeps the offer presenter and status
 * model that a subclass reads when it binds them. The subclass's setters write these two fields
 * and then schedule a rebind.
 */
package org.fenrevio.common.components.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.trial.TrialViewModel;

public abstract class BottomSheetTrialStatusBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout container;

  /**
   * Set only through setOfferPresenter in the subclass and may be null; the binding treats null as
   * no active offer.
   */
  protected OfferPresenter mOfferPresenter;

  protected BottomSheetTrialStatusViewModel mTrialStatusViewModel;

  protected BottomSheetTrialStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, Guideline topGuideline, MaterialButton actionButton,
      TextView titleText, TextView subtitleText, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  /**
   * Implementations register the presenter for change callbacks, so later changes to its offer
   * properties refresh the button label.
   */
  public abstract void setOfferPresenter(OfferPresenter offerPresenter);

  public abstract void setTrialViewModel(TrialViewModel trialViewModel);

  public abstract void setTrialStatusViewModel(
      BottomSheetTrialStatusViewModel trialStatusViewModel);
}
