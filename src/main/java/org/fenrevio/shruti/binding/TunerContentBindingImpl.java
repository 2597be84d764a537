/*
 * Wires the tuner screen's four included layouts into one binding tree. It has no variables of its
 * own: the dirty bits only track events from the included bindings and full invalidation. Each
 * pass clears the bits and asks every included binding to run its own pending bindings, and
 * invalidation and pending checks are forwarded to all four.
 */
package org.fenrevio.shruti.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import org.fenrevio.common.components.binding.ButtonBarBinding;
import org.fenrevio.common.components.binding.BottomSheetTrialStatusBinding;
import org.fenrevio.common.components.binding.ProgressBinding;
import org.fenrevio.shruti.R;

public class TunerContentBindingImpl extends TunerContentBinding {

  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = new IncludedLayouts(6);
    // The four includes under the root land in slots 1 to 4 of the mapBindings array and the app
    // bar, found by id, in slot 5. The constructor casts each slot to its field type.
    includes.setIncludes(0, new String[] {"content_tuner", "bottom_sheet_fetching_in_progress", "bottom_sheet_connect_to_internet", "bottom_sheet_trial_status"}, new int[] {1, 2, 3, 4}, new int[] {R.layout.content_tuner, R.layout.bottom_sheet_fetching_in_progress, R.layout.bottom_sheet_connect_to_internet, R.layout.bottom_sheet_trial_status});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.appbar, 5);
  }

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 mark events from the connect, trial, fetching and tuner-controls
   * includes, and 0x10 marks a full invalidation.
   */
  private long dirtyFlags = -1L;

  public TunerContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private TunerContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] result) {
    // Local field slots follow onFieldChange: 0 connect sheet, 1 trial sheet, 2 fetching sheet, 3
    // tuner controls, four in all.
    super(bindingComponent, root, 4, (CoordinatorLayout) result[0], (Toolbar) result[5], (ButtonBarBinding) result[3], (ProgressBinding) result[2], (BottomSheetTrialStatusBinding) result[4], (TunerControlsBinding) result[1]);
    this.rootLayout.setTag(null);
    setContainedBinding(this.connectToInternetSheet);
    setContainedBinding(this.fetchingProgressSheet);
    setContainedBinding(this.trialStatusSheet);
    setContainedBinding(this.contentTunerSection);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x10L;
    }
    // Each include is invalidated as well, so one call refreshes the whole screen.
    contentTunerSection.invalidateAll();
    fetchingProgressSheet.invalidateAll();
    connectToInternetSheet.invalidateAll();
    trialStatusSheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Returns true as soon as this binding or any include has work, checking the includes in the
    // same order that executeBindings runs them.
    if (contentTunerSection.hasPendingBindings()) {
        return true;
    }
    if (fetchingProgressSheet.hasPendingBindings()) {
        return true;
    }
    if (connectToInternetSheet.hasPendingBindings()) {
        return true;
    }
    if (trialStatusSheet.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeConnectToInternetSheet((ButtonBarBinding) object, fieldId);
      case 1 :
        return onChangeTrialStatusSheet((BottomSheetTrialStatusBinding) object, fieldId);
      case 2 :
        return onChangeFetchingProgressSheet((ProgressBinding) object, fieldId);
      case 3 :
        return onChangeContentTuner((TunerControlsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeConnectToInternetSheet(ButtonBarBinding ConnectToInternetSheet, int fieldId) {
    // 0 stands for all properties of the included binding
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTrialStatusSheet(BottomSheetTrialStatusBinding TrialStatusSheet, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFetchingProgressSheet(ProgressBinding FetchingProgressSheet, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContentTuner(TunerControlsBinding ContentTuner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are cleared without being read because no view here depends on them; the includes
    // run in a fixed order whatever was dirty.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(contentTunerSection);
    executeBindingsOn(fetchingProgressSheet);
    executeBindingsOn(connectToInternetSheet);
    executeBindingsOn(trialStatusSheet);
  }
}
