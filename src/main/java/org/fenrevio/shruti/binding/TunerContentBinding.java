/*
 * Holds the tuner screen's root coordinator layout, its toolbar and four included layouts (the
 * tuner controls and three bottom sheets) as final fields set once by the constructor. The four
 * included ones are bindings rather than views, so callers reach their inner views and variables
 * through them.
 */
package org.fenrevio.shruti.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.binding.ButtonBarBinding;
import org.fenrevio.common.components.binding.BottomSheetTrialStatusBinding;
import org.fenrevio.common.components.binding.ProgressBinding;

public abstract class TunerContentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ButtonBarBinding connectToInternetSheet;

  @NonNull
  public final ProgressBinding fetchingProgressSheet;

  @NonNull
  public final BottomSheetTrialStatusBinding trialStatusSheet;

  /**
   * Binding for the main tuner controls layout; the subclass binds it first of the four on each
   * pass.
   */
  @NonNull
  public final TunerControlsBinding contentTunerSection;

  protected TunerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout rootLayout, Toolbar toolbar, ButtonBarBinding connectToInternetSheet,
      ProgressBinding fetchingProgressSheet, BottomSheetTrialStatusBinding trialStatusSheet,
      TunerControlsBinding contentTunerSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.connectToInternetSheet = connectToInternetSheet;
    this.fetchingProgressSheet = fetchingProgressSheet;
    this.trialStatusSheet = trialStatusSheet;
    this.contentTunerSection = contentTunerSection;
  }

}
