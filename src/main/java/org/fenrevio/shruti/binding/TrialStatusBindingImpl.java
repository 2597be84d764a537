/*
 * Keeps the trial card's status label in step with the trial status view model. Setting the view
 * model, or a change in its status text property, marks dirty bits, and executeBindings then sets
 * the label to the styled title that the view model builds.
 */
package org.fenrevio.shruti.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.shruti.R;
import org.fenrevio.shruti.premium.TrialStatusViewModel;
import org.fenrevio.shruti.tuner.TunerViewModel;

public class TrialStatusBindingImpl extends TrialStatusBinding {

  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Only the border view is found by id, at slot 2; the card and the label are tagged views in
    // slots 0 and 1.
    viewsWithIds.put(R.id.chala_swarams_border, 2);
  }

  /**
   * Bits: 0x1 tuner view model, 0x2 trial view model, 0x4 status text, 0x8 full invalidation.
   */
  private long dirtyFlags = -1L;

  public TrialStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private TrialStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] result) {
    super(bindingComponent, root, 2, (View) result[2], (TextView) result[1], (ConstraintLayout) result[0]);
    this.statusText.setTag(null);
    this.trialCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 165 is accepted; other ids return false.
    if (165 == variableId) {
      setViewModel((TrialStatusViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTunerViewModel(@Nullable TunerViewModel TunerViewModel) {
  }

  @Override
  public void setViewModel(@Nullable TrialStatusViewModel ViewModel) {
    // The trial view model is observed in local field slot 1, while onFieldChange routes slot 0 to
    // the tuner view model.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(165);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTunerViewModel((TunerViewModel) object, fieldId);
      case 1 :
        return onChangeViewModel((TrialStatusViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTunerViewModel(TunerViewModel TunerViewModel, int fieldId) {
    // 0 stands for all properties of the view model
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(TrialStatusViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    // status text
    else if (fieldId == 13) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SpannableString viewModelStatusText = null;
    TrialStatusViewModel viewModel = this.viewModel;

    // Mask 0xe covers the trial view model, its status text and full invalidation but not the
    // tuner bit 0x1, so tuner events never rebuild the title.
    if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.buildStyledTitle()
                    viewModelStatusText = viewModel.buildStyledTitle();
                }
    }
    // A null view model leaves the title null, so the label is cleared. buildStyledTitle runs
    // again on every matching pass, because no result is cached.
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
    }
  }
}
