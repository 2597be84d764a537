/*
 * Resolves data-binding objects for eleven layouts. getDataBinder turns a Layouts constant into a
 * local index from 1 to 11 through layoutIds. It then checks that the root view's tag matches that
 * layout's "layout/<name>_0" string before building the matching binding class. getLayoutId does
 * the reverse, mapping a tag string back to its Layouts constant through InnerLayoutIdLookup. The
 * two tables and the switch must stay aligned: adding a layout needs a layoutIds entry, a switch
 * case and an sKeys entry. collectDependencies hands the data binding library one further mapper
 * from androidx.
 */
package org.fenrevio.common.components;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fenrevio.common.components.binding.AboutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each Layouts constant to a local index from 1 to 11. SparseIntArray.get returns 0 for a
   * missing key, so 0 is kept to mean that this mapper does not handle the layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    layoutIds.put(Layouts.ACTIVITY_ABOUT, 1);
    layoutIds.put(Layouts.ATTRIBUTION, 2);
    layoutIds.put(Layouts.BOTTOM_SHEET_CONNECT_TO_INTERNET, 3);
    layoutIds.put(Layouts.BOTTOM_SHEET_FETCHING_IN_PROGRESS, 4);
    layoutIds.put(Layouts.BOTTOM_SHEET_TRIAL_STATUS, 5);
    layoutIds.put(Layouts.FRAGMENT_DEBUG, 6);
    layoutIds.put(Layouts.PREMIUM_FETCH, 7);
    layoutIds.put(Layouts.PREMIUM_OFFER, 8);
    layoutIds.put(Layouts.PROMO_PREMIUM_OFFER, 9);
    layoutIds.put(Layouts.PROMO_PREMIUM_USER, 10);
    layoutIds.put(Layouts.STAR_RATING, 11);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single androidx base-adapters mapper that it returns as a dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout missing from layoutIds gives 0, which skips the switch and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every handled layout needs a tag on the root view, and a null tag throws before any case
      // is tried.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId Layouts.PREMIUM_OFFER gives index 8. If the tag equals
      // "layout/premium_offer_0", an OfferFabBindingImpl is built. Any other tag, such as one
      // belonging to a different layout, throws IllegalArgumentException naming the tag it
      // received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_about_0".equals(tag)) {
            return new AboutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/attribution_0".equals(tag)) {
            return new org.fenrevio.common.components.binding.SpannableTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for attribution is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/bottom_sheet_connect_to_internet_0".equals(tag)) {
            return new org.fenrevio.common.components.binding.ButtonBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_connect_to_internet is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/bottom_sheet_fetching_in_progress_0".equals(tag)) {
            return new org.fenrevio.common.components.binding.ProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_fetching_in_progress is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/bottom_sheet_trial_status_0".equals(tag)) {
            return new org.fenrevio.common.components.binding.BottomSheetTrialStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_trial_status is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_debug_0".equals(tag)) {
            return new org.fenrevio.common.components.binding.UserTypesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/premium_fetch_0".equals(tag)) {
            return new org.fenrevio.common.components.binding.SyncStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for premium_fetch is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/premium_offer_0".equals(tag)) {
            return new org.fenrevio.common.components.binding.OfferFabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for premium_offer is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/promo_premium_offer_0".equals(tag)) {
            return new org.fenrevio.common.components.binding.OfferTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for promo_premium_offer is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/promo_premium_user_0".equals(tag)) {
            return new org.fenrevio.common.components.binding.PromoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for promo_premium_user is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/star_rating_0".equals(tag)) {
            return new org.fenrevio.common.components.binding.IconRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for star_rating is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout has no entry in layoutIds, since each case from 1 to 11 either
    // returns or throws.
    return null;
  }

  /**
   * The multi-view overload returns null for a null or empty array. Otherwise it only checks that
   * the first view of a handled layout has a tag, throwing if it is null, and builds no binding
   * for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the Layouts constant for a tag string, or 0 when the tag is null or unknown. For
   * example, "layout/star_rating_0" gives Layouts.STAR_RATING, while "layout/star_rating_1" gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag-to-layout map in a nested class, so its static block runs the first time
   * getLayoutId is called with a non-null tag rather than when DataBinderMapperImpl loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_about_0", Layouts.ACTIVITY_ABOUT);
      sKeys.put("layout/attribution_0", Layouts.ATTRIBUTION);
      sKeys.put("layout/bottom_sheet_connect_to_internet_0", Layouts.BOTTOM_SHEET_CONNECT_TO_INTERNET);
      sKeys.put("layout/bottom_sheet_fetching_in_progress_0", Layouts.BOTTOM_SHEET_FETCHING_IN_PROGRESS);
      sKeys.put("layout/bottom_sheet_trial_status_0", Layouts.BOTTOM_SHEET_TRIAL_STATUS);
      sKeys.put("layout/fragment_debug_0", Layouts.FRAGMENT_DEBUG);
      sKeys.put("layout/premium_fetch_0", Layouts.PREMIUM_FETCH);
      sKeys.put("layout/premium_offer_0", Layouts.PREMIUM_OFFER);
      sKeys.put("layout/promo_premium_offer_0", Layouts.PROMO_PREMIUM_OFFER);
      sKeys.put("layout/promo_premium_user_0", Layouts.PROMO_PREMIUM_USER);
      sKeys.put("layout/star_rating_0", Layouts.STAR_RATING);
    }
  }
}
