/*
 * Binds the intro screen's indicator images to the page state, choosing an active or inactive
 * drawable for four image views from the state's current page. Setters and change callbacks only
 * set bits in dirtyFlags under the object lock and request a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose bits are set. The view model is observed
 * as local field 0, so its change events arrive in onFieldChange.
 */
package org.fenrevio.shruti.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import org.fenrevio.common.components.binding.ImageBindingAdapters;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.intro.IntroPageState;

public class IntroBindingImpl extends IntroBinding {

  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    // The pager and indicator ids map to slots 5 and 6 of the array that mapBindings returns;
    // slots 0 to 4 hold the tagged views.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.pager, 5);
    viewsWithIds.put(R.id.indicator_dots, 6);
  }

  /**
   * Bit 0x1 marks a new view model, 0x2 and 0x4 mark a page change for the skip button and for the
   * three dots, and 0x8 marks a full invalidation. Starting at -1 sets every bit, so
   * hasPendingBindings is true even before the constructor's invalidateAll.
   */
  private long dirtyFlags = -1L;

  public IntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a 7-slot array, which the private constructor casts
    // into the typed fields by slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private IntroBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] result) {
    super(bindingComponent, root, 1, (ConstraintLayout) result[6], (ImageView) result[1], (ImageView) result[2], (ImageView) result[3], (ImageView) result[4], (FrameLayout) result[0], (ViewPager2) result[5]);
    // Clears the binding tags that mapBindings read to locate these views.
    this.skipButton.setTag(null);
    this.dot1.setTag(null);
    this.dot2.setTag(null);
    this.dot3.setTag(null);
    this.pagerContainer.setTag(null);
    setRootTag(root);
    // Schedules the first pass with every view marked dirty, so the images are set even if no view
    // model is ever supplied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in both masks, 0xd and 0xb, that executeBindings uses, so a full invalidation
        // refreshes all four images.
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
    // Only variable id 120 is accepted; any other id returns false and leaves the binding
    // unchanged.
    if (120 == variableId) {
      setViewModel((IntroPageState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable IntroPageState ViewModel) {
    // Moves the change listener from the old view model to this one under local field slot 0, so
    // its later property events reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is in both masks, so a new view model refreshes every image on the next pass.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(120);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((IntroPageState) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(IntroPageState ViewModel, int fieldId) {
    // 0 stands for all properties of the view model
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    // current page
    else if (fieldId == 17) {
      synchronized(this) {
          // 0x6 sets bits 0x2 and 0x4 together. 0x2 falls in mask 0xb, for the skip button, and
          // 0x4 falls in mask 0xd, for the dots, so a page change updates all four images.
          dirtyFlags |= 0x6L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes the pending bits and clears them under the lock, so a change that arrives during this
    // pass sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelCurrentPage = 0;
    boolean javaLangIntegerViewModelCurrentPage2 = false;
    int viewModelCurrentPage2DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive = 0;
    boolean javaLangIntegerViewModelCurrentPage1 = false;
    boolean javaLangIntegerViewModelCurrentPage3 = false;
    int viewModelCurrentPage3DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive = 0;
    IntroPageState viewModel = this.viewModel;
    boolean javaLangIntegerViewModelCurrentPage0 = false;
    int viewModelCurrentPage1DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive = 0;
    int viewModelCurrentPage0DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive = 0;


    if ((dirtyFlags & 0xfL) != 0) {
        // Each indicator uses this active drawable when its page is current and
        // navigation_indicator_inactive otherwise.
        int pitchPlaceholderBright = R.drawable.navigation_indicator_active;

        // 0xd (bits 0x1, 0x4 and 0x8) guards the three dots. With a null view model currentPage
        // stays 0, so all three dots get the inactive drawable.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentPage
                    viewModelCurrentPage = viewModel.getCurrentPage();
                }


                // read viewModel.currentPage == 2
                javaLangIntegerViewModelCurrentPage2 = (viewModelCurrentPage) == (2);
                // read viewModel.currentPage == 1
                javaLangIntegerViewModelCurrentPage1 = (viewModelCurrentPage) == (1);
                // read viewModel.currentPage == 3
                javaLangIntegerViewModelCurrentPage3 = (viewModelCurrentPage) == (3);
        if((dirtyFlags & 0xdL) != 0) {
            if(javaLangIntegerViewModelCurrentPage2) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0xdL) != 0) {
            if(javaLangIntegerViewModelCurrentPage1) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0xdL) != 0) {
            if(javaLangIntegerViewModelCurrentPage3) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }


                // read viewModel.currentPage == 2 ? @drawable/navigation_indicator_active : @drawable/navigation_indicator_inactive
                viewModelCurrentPage2DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive = ((javaLangIntegerViewModelCurrentPage2) ? (pitchPlaceholderBright) : (R.drawable.navigation_indicator_inactive));
                // read viewModel.currentPage == 1 ? @drawable/navigation_indicator_active : @drawable/navigation_indicator_inactive
                viewModelCurrentPage1DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive = ((javaLangIntegerViewModelCurrentPage1) ? (pitchPlaceholderBright) : (R.drawable.navigation_indicator_inactive));
                // read viewModel.currentPage == 3 ? @drawable/navigation_indicator_active : @drawable/navigation_indicator_inactive
                viewModelCurrentPage3DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive = ((javaLangIntegerViewModelCurrentPage3) ? (pitchPlaceholderBright) : (R.drawable.navigation_indicator_inactive));
        }
        // 0xb (bits 0x1, 0x2 and 0x8) guards the skip button image, which is active only for page
        // 0. Example: currentPage 2 makes dot2 active and leaves dot1, dot3 and the skip button
        // inactive.
        if ((dirtyFlags & 0xbL) != 0) {

                // currentPage is read again because this block has its own guard and cannot rely
                // on the block above having run.
                if (viewModel != null) {
                    // read viewModel.currentPage
                    viewModelCurrentPage = viewModel.getCurrentPage();
                }


                // read viewModel.currentPage == 0
                javaLangIntegerViewModelCurrentPage0 = (viewModelCurrentPage) == (0);
        if((dirtyFlags & 0xbL) != 0) {
            if(javaLangIntegerViewModelCurrentPage0) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


                // read viewModel.currentPage == 0 ? @drawable/navigation_indicator_active : @drawable/navigation_indicator_inactive
                viewModelCurrentPage0DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive = ((javaLangIntegerViewModelCurrentPage0) ? (pitchPlaceholderBright) : (R.drawable.navigation_indicator_inactive));
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {
        ImageBindingAdapters.setImageResource(this.skipButton, viewModelCurrentPage0DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        ImageBindingAdapters.setImageResource(this.dot1, viewModelCurrentPage1DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive);
        ImageBindingAdapters.setImageResource(this.dot2, viewModelCurrentPage2DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive);
        ImageBindingAdapters.setImageResource(this.dot3, viewModelCurrentPage3DrawableNavigationIndicatorActiveDrawableNavigationIndicatorInactive);
    }
  }
}
