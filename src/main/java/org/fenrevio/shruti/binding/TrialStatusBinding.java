/*
 * Declares the trial-status card and its status label, plus a bindable trial status view model,
 * for a subclass to fill and keep up to date. A subclass must implement both setTunerViewModel and
 * setViewModel.
 */
package org.fenrevio.shruti.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.shruti.premium.TrialStatusViewModel;
import org.fenrevio.shruti.tuner.TunerViewModel;

public abstract class TrialStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout trialCard;

  /**
   * Read by the subclass at each binding pass.
   */
  @Bindable
  protected TrialStatusViewModel viewModel;

  protected TrialStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View chalaSwaramsBorder, TextView statusText, ConstraintLayout trialCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.trialCard = trialCard;
  }

  public abstract void setTunerViewModel(@Nullable TunerViewModel tunerViewModel);

  public abstract void setViewModel(@Nullable TrialStatusViewModel viewModel);

}
