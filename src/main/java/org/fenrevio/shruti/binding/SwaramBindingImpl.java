/*
 * Drives the cents label and seek bar from the swaram view model: text, colour, enabled state,
 * visibility, and the bar's min, max and value. Property events and events from the included
 * stable section set bits in dirtyFlags. executeBindings snapshots those bits, reads only the
 * properties whose masks match, applies the results to the views, and then runs the included
 * binding. Each mask combines a property's own bit with 0x1 (new view model) and 0x100 (full
 * invalidation), so either of those two refreshes everything.
 */
package org.fenrevio.shruti.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.common.audio.tuner.TunerMode;
import org.fenrevio.common.views.TwoWaySeekBar;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.swaram.SwaramViewModel;

public class SwaramBindingImpl extends SwaramBinding {

  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = new IncludedLayouts(4);
    // The include inside view slot 0 uses the sthayi layout and lands in slot 3 of the mapBindings
    // array, where the constructor casts it to SthayiBaseBinding.
    includes.setIncludes(0, new String[] {"sthayi"}, new int[] {3}, new int[] {R.layout.sthayi});
    viewsWithIds = null;
  }

  /**
   * Bits: 0x1 view model, 0x2 stable section, 0x4 min cents, 0x8 max cents, 0x10 rounded cents,
   * 0x20 mode, 0x40 highlighted, 0x80 cents text, 0x100 full invalidation. Higher bits are set
   * inside executeBindings, on a local copy only.
   */
  private long dirtyFlags = -1L;

  public SwaramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private SwaramBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] result) {
    super(bindingComponent, root, 2, (TextView) result[2], (SthayiBaseBinding) result[3], (TwoWaySeekBar) result[1], (FrameLayout) result[0]);
    this.centsText.setTag(null);
    setContainedBinding(this.stableSection);
    this.centsSeekBar.setTag(null);
    this.seekBarContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x100L;
    }
    // The included section is invalidated too, and hasPendingBindings also checks it, so a full
    // refresh covers both layouts.
    stableSection.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (stableSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (120 == variableId) {
      setViewModel((SwaramViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SwaramViewModel ViewModel) {
    // Listens to the new view model under local field slot 0. Slot 1 is the included stable
    // section, which matches the local field count of 2 passed to the super constructor.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(120);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SwaramViewModel) object, fieldId);
      case 1 :
        return onChangeStableSection((SthayiBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(SwaramViewModel ViewModel, int fieldId) {
    // 0 stands for all properties of the view model
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    // min cents
    else if (fieldId == 156) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    // max cents
    else if (fieldId == 155) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    // rounded cents
    else if (fieldId == 54) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    // mode
    else if (fieldId == 94) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    // highlighted
    else if (fieldId == 75) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    // cents text
    else if (fieldId == 53) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Only the catch-all event marks bit 0x2. No mask in executeBindings includes 0x2, so the bit
   * only keeps hasPendingBindings true until the next pass, which runs the included binding
   * regardless.
   */
  private boolean onChangeStableSection(SthayiBaseBinding stableSection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the bits under the lock, so a change made during the pass schedules a
    // new pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SwaramViewModel viewModel = this.viewModel;
    java.lang.String viewModelCentsText = null;
    boolean renderPitchState;
    int renderPlaceholderState;
    int viewModelCentsTextColorActivatedCentsTextColorAndroidColorGrayCentsTextColor;
    int viewModelCentsRounded;
    int viewModelMaxCents;
    int viewModelMinCents;
    boolean viewModelHighlighted;

    // 0x1fd is every bit except 0x2, so a change in the stable section alone skips all view-model
    // reads.
    if ((dirtyFlags & 0x1fdL) != 0) {
        long modeDirtyFlags = dirtyFlags & 0x161L;
        if (modeDirtyFlags != 0) {
            // read viewModel.mode == TunerMode.LISTENING
            renderPitchState = (viewModel != null ? viewModel.getMode() : null) == TunerMode.LISTENING;
            if (modeDirtyFlags != 0) {
                if (renderPitchState) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                dirtyFlags |= renderPitchState ? 0x4000L : 0x2000L;
            }
            // the seek bar is hidden outside the listening mode
            if ((dirtyFlags & 0x121L) != 0 && !renderPitchState) {
                renderPlaceholderState = View.INVISIBLE;
            }
            else {
                renderPlaceholderState = View.VISIBLE;
            }
        }
        else {
            renderPitchState = false;
            renderPlaceholderState = 0;
        }
        // The cents text stays null when the view model is null, so the label is cleared.
        if ((dirtyFlags & 0x181L) != 0 && viewModel != null) {
            // read viewModel.CentsText
            viewModelCentsText = viewModel.getCentsText();
        }
        if ((dirtyFlags & 0x111L) != 0 && viewModel != null) {
            // read viewModel.CentsRounded
            viewModelCentsRounded = viewModel.getCentsRounded();
        }
        else {
            viewModelCentsRounded = 0;
        }
        if ((dirtyFlags & 0x109L) != 0 && viewModel != null) {
            // read viewModel.MaxCents
            viewModelMaxCents = viewModel.getMaxCents();
        }
        else {
            viewModelMaxCents = 0;
        }
        // The colour comes from highlighted: the activated colour resource when true and the
        // normal one otherwise. A null view model counts as not highlighted.
        long highlightDirtyFlags = dirtyFlags & 0x141L;
        if (highlightDirtyFlags != 0) {
            if (viewModel != null) {
                // read viewModel.highlighted
                viewModelHighlighted = viewModel.isHighlighted();
            }
            else {
                viewModelHighlighted = false;
            }
            if (highlightDirtyFlags != 0) {
                if (viewModelHighlighted) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            viewModelCentsTextColorActivatedCentsTextColorAndroidColorGrayCentsTextColor = getColorFromResource(centsText,
                    viewModelHighlighted ? R.color.colorSwaramIncomingCentsTextActivated : R.color.colorSwaramIncomingCentsTextNormal);
        }
        else {
            viewModelCentsTextColorActivatedCentsTextColorAndroidColorGrayCentsTextColor = 0;
            viewModelHighlighted = false;
        }
        if ((dirtyFlags & 0x105L) != 0 && viewModel != null) {
            // read viewModel.MinCents
            viewModelMinCents = viewModel.getMinCents();
        }
        else {
            viewModelMinCents = 0;
        }
    }
    else {
        viewModelCentsText = null;
        renderPitchState = false;
        renderPlaceholderState = 0;
        viewModelCentsTextColorActivatedCentsTextColorAndroidColorGrayCentsTextColor = 0;
        viewModelCentsRounded = 0;
        viewModelMinCents = 0;
        viewModelHighlighted = false;
        viewModelMaxCents = 0;
    }
    // This bit is set above when the mode is LISTENING. Highlighted is read again here because,
    // when only the mode bit 0x20 was dirty, the highlight block was skipped and left it false,
    // and the visibility step below needs the current value.
    if ((dirtyFlags & 0x400L) != 0) {
        if (viewModel != null) {
            // read viewModel.highlighted
            viewModelHighlighted = viewModel.isHighlighted();
        }
        if ((dirtyFlags & 0x141L) != 0) {
            if (viewModelHighlighted) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
        }
    }
    // Example: mode LISTENING with highlighted true gives a visible label. Any other mode, or
    // highlighted false, gives INVISIBLE.
    long visibilityDirtyFlags = dirtyFlags & 0x161L;
    int viewModelModeMeantForListening;
    if (visibilityDirtyFlags != 0) {
        // the cents text shows only while listening and highlighted
        boolean javaLangBooleanFalseBoxViewModelHighlighted;
        if (renderPitchState) {
            javaLangBooleanFalseBoxViewModelHighlighted = viewModelHighlighted;
        }
        else {
            javaLangBooleanFalseBoxViewModelHighlighted = false;
        }
        if (visibilityDirtyFlags != 0) {
            dirtyFlags |= javaLangBooleanFalseBoxViewModelHighlighted ? 0x10000L : 0x8000L;
        }
        viewModelModeMeantForListening = javaLangBooleanFalseBoxViewModelHighlighted ? View.VISIBLE : View.INVISIBLE;
    }
    else {
        viewModelModeMeantForListening = 0;
    }
    if ((dirtyFlags & 0x181L) != 0) {
        TextViewBindingAdapter.setText(this.centsText, viewModelCentsText);
    }
    if ((dirtyFlags & 0x141L) != 0) {
        this.centsText.setTextColor(viewModelCentsTextColorActivatedCentsTextColorAndroidColorGrayCentsTextColor);
        // The label and the seek bar are enabled only while highlighted; with a null view model
        // both are disabled.
        this.centsText.setEnabled(viewModelHighlighted);
        this.centsSeekBar.setEnabled(viewModelHighlighted);
    }
    if ((dirtyFlags & 0x161L) != 0) {
        this.centsText.setVisibility(viewModelModeMeantForListening);
    }
    // Min, max and value are each applied only when their own bit, 0x1 or 0x100 is dirty, in that
    // order. A null view model sets all three to 0.
    if ((dirtyFlags & 0x105L) != 0) {
        centsSeekBar.setMin(viewModelMinCents);
    }
    if ((dirtyFlags & 0x109L) != 0) {
        centsSeekBar.setMax(viewModelMaxCents);
    }
    if ((dirtyFlags & 0x111L) != 0) {
        centsSeekBar.setValue(viewModelCentsRounded);
    }
    if ((dirtyFlags & 0x121L) != 0) {
        // Outside LISTENING the seek bar is INVISIBLE, so it still keeps its layout space.
        this.centsSeekBar.setVisibility(renderPlaceholderState);
    }
    // The included stable section binds on every pass, after this binding's own views.
    executeBindingsOn(stableSection);
  }
}
