/*
 * Declares the view references and the bindable page-state variable for the intro screen layout,
 * for a subclass that fills the fields from the inflated views and turns page-state changes into
 * indicator images. The view fields are final and set once in the constructor, so callers can read
 * them right after inflation.
 */
package org.fenrevio.shruti.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import org.fenrevio.shruti.intro.IntroPageState;

/**
 * Layout contract intended for the intro sequence.
 */
public abstract class IntroBinding extends ViewDataBinding {
  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final FrameLayout pagerContainer;

  /**
   * Written by setViewModel in the subclass and read at the start of each binding pass.
   */
  @Bindable
  protected IntroPageState viewModel;

  protected IntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout indicatorDots, ImageView skipButton, ImageView dot1, ImageView dot2,
      ImageView dot3, FrameLayout pagerContainer, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipButton = skipButton;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.pagerContainer = pagerContainer;
  }

  public abstract void setViewModel(@Nullable IntroPageState viewModel);

}
