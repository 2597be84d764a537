/*
 * Declares the view references for the pitch-cents display: a cents label, a two-way seek bar with
 * its container, and a nested binding for the included stable section. A subclass fills these from
 * the inflated layout and drives them from the swaram view model.
 */
package org.fenrevio.shruti.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.views.TwoWaySeekBar;
import org.fenrevio.shruti.swaram.SwaramViewModel;

/**
 * Layout contract intended for the swara (pitch display).
 */
public abstract class SwaramBinding extends ViewDataBinding {
  @NonNull
  public final TextView centsText;

  /**
   * A binding for an included layout, not a view; the subclass runs its pending bindings after its
   * own.
   */
  @NonNull
  public final SthayiBaseBinding stableSection;

  @NonNull
  public final TwoWaySeekBar centsSeekBar;

  @NonNull
  public final FrameLayout seekBarContainer;

  @Bindable
  protected SwaramViewModel viewModel;

  protected SwaramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView centsText, SthayiBaseBinding stableSection, TwoWaySeekBar centsSeekBar,
      FrameLayout seekBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centsText = centsText;
    this.stableSection = stableSection;
    this.centsSeekBar = centsSeekBar;
    this.seekBarContainer = seekBarContainer;
  }

  public abstract void setViewModel(@Nullable SwaramViewModel viewModel);

  @Nullable
  public SwaramViewModel getViewModel() {
    return viewModel;
  }

}
