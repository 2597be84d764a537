/*
 * Maps Android layout resource ids and view tags to the binding class built for each layout.
 * getDataBinder turns a layout id into a local code through layoutIds, checks that the view's tag
 * is the exact string expected for that layout, and then constructs the matching binding.
 * getLayoutId runs the other way, turning a tag string back into a layout resource id through
 * LayoutTagMap. collectDependencies supplies the mappers of three other modules alongside this
 * one. The static tables and the switch must list the same fifteen layouts for a layout to resolve
 * in both directions.
 */
package org.fenrevio.shruti;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fenrevio.shruti.binding.FragmentChalaSwaramsBinding;
import org.fenrevio.shruti.binding.FragmentDebugBinding;
import org.fenrevio.shruti.binding.FragmentHelpBinding;
import org.fenrevio.shruti.binding.FragmentIntroIllustrationBinding;
import org.fenrevio.shruti.binding.IntroBindingImpl;
import org.fenrevio.shruti.binding.OfferBinding;
import org.fenrevio.shruti.binding.PremiumBuyBinding;
import org.fenrevio.shruti.binding.SthayiBinding;
import org.fenrevio.shruti.binding.SwaramBaseBindingImpl;
import org.fenrevio.shruti.binding.SwaramBindingImpl;
import org.fenrevio.shruti.binding.SwaramTrackerBindingImpl;
import org.fenrevio.shruti.binding.TrialStatusBindingImpl;
import org.fenrevio.shruti.binding.TunerContentBindingImpl;
import org.fenrevio.shruti.binding.TunerFragmentBinding;
import org.fenrevio.shruti.binding.WelcomeBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so a 0 in
   * getDataBinder means the layout is not handled here and can never be confused with a real code.
   */
  private static final int LAYOUT_ACTIVITYINTRO = 1;
  private static final int LAYOUT_ACTIVITYTUNER = 2;
  private static final int LAYOUT_CONTENTCHALASWARAMS = 3;
  private static final int LAYOUT_CONTENTTUNER = 4;
  private static final int LAYOUT_DIALOGPREMIUMBUY = 5;
  private static final int LAYOUT_FRAGMENTCHALASWARAMS = 6;
  private static final int LAYOUT_FRAGMENTDEBUG = 7;
  private static final int LAYOUT_FRAGMENTHELP = 8;
  private static final int LAYOUT_FRAGMENTINTROILLUSTRATION = 9;
  private static final int LAYOUT_FRAGMENTINTROWELCOME = 10;
  private static final int LAYOUT_FRAGMENTSWARAM = 11;
  private static final int LAYOUT_PREMIUMBANNER = 12;
  private static final int LAYOUT_STHAYI = 13;
  private static final int LAYOUT_SWARAMTRACKERSTHAYICOMBO = 14;
  private static final int LAYOUT_TUNERSWARAMS = 15;

  /**
   * Keyed by layout resource id, with the local code as the value; the initial capacity matches
   * the fifteen entries put in the static block below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(15);

  static {
    // Every layout added here also needs a case in the getDataBinder switch and a tag entry in
    // LayoutTagMap; if it is added in only one place, lookups return null or 0, or the view is
    // rejected.
    layoutIds.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    layoutIds.put(R.layout.activity_tuner, LAYOUT_ACTIVITYTUNER);
    layoutIds.put(R.layout.content_chala_swarams, LAYOUT_CONTENTCHALASWARAMS);
    layoutIds.put(R.layout.content_tuner, LAYOUT_CONTENTTUNER);
    layoutIds.put(R.layout.dialog_premium_buy, LAYOUT_DIALOGPREMIUMBUY);
    layoutIds.put(R.layout.fragment_chala_swarams, LAYOUT_FRAGMENTCHALASWARAMS);
    layoutIds.put(R.layout.fragment_debug, LAYOUT_FRAGMENTDEBUG);
    layoutIds.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    layoutIds.put(R.layout.fragment_intro_illustration, LAYOUT_FRAGMENTINTROILLUSTRATION);
    layoutIds.put(R.layout.fragment_intro_welcome, LAYOUT_FRAGMENTINTROWELCOME);
    layoutIds.put(R.layout.fragment_swaram, LAYOUT_FRAGMENTSWARAM);
    layoutIds.put(R.layout.premium_banner, LAYOUT_PREMIUMBANNER);
    layoutIds.put(R.layout.sthayi, LAYOUT_STHAYI);
    layoutIds.put(R.layout.swaram_tracker_sthayi_combo, LAYOUT_SWARAMTRACKERSTHAYICOMBO);
    layoutIds.put(R.layout.tuner_swarams, LAYOUT_TUNERSWARAMS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.fenrevio.common.audio.DataBinderMapperImpl());
    result.add(new org.fenrevio.common.components.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Unknown layout ids give 0 from the sparse array, skip the whole block, and fall through to
    // return null without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unrelated layouts never need a
      // tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class for each layout is fixed by this switch and does not follow the layout's
      // name; activity_tuner, for instance, yields TunerContentBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINTRO: {
          // Calling equals on the literal gives false for a tag of any other type or text, so such
          // a tag reaches the throw instead of causing a cast error.
          if ("layout/activity_intro_0".equals(tag)) {
            return new IntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUNER: {
          if ("layout/activity_tuner_0".equals(tag)) {
            return new TunerContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tuner is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTCHALASWARAMS: {
          if ("layout/content_chala_swarams_0".equals(tag)) {
            return new SwaramTrackerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_chala_swarams is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTTUNER: {
          if ("layout/content_tuner_0".equals(tag)) {
            return new TunerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_tuner is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREMIUMBUY: {
          if ("layout/dialog_premium_buy_0".equals(tag)) {
            return new PremiumBuyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_premium_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHALASWARAMS: {
          if ("layout/fragment_chala_swarams_0".equals(tag)) {
            return new FragmentChalaSwaramsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chala_swarams is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUG: {
          if ("layout/fragment_debug_0".equals(tag)) {
            return new FragmentDebugBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTROILLUSTRATION: {
          if ("layout/fragment_intro_illustration_0".equals(tag)) {
            return new FragmentIntroIllustrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro_illustration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTROWELCOME: {
          if ("layout/fragment_intro_welcome_0".equals(tag)) {
            return new WelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWARAM: {
          if ("layout/fragment_swaram_0".equals(tag)) {
            return new SwaramBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swaram is invalid. Received: " + tag);
        }
        case  LAYOUT_PREMIUMBANNER: {
          if ("layout/premium_banner_0".equals(tag)) {
            return new OfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for premium_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_STHAYI: {
          if ("layout/sthayi_0".equals(tag)) {
            return new SthayiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sthayi is invalid. Received: " + tag);
        }
        case  LAYOUT_SWARAMTRACKERSTHAYICOMBO: {
          if ("layout/swaram_tracker_sthayi_combo_0".equals(tag)) {
            return new SwaramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for swaram_tracker_sthayi_combo is invalid. Received: " + tag);
        }
        case  LAYOUT_TUNERSWARAMS: {
          if ("layout/tuner_swarams_0".equals(tag)) {
            return new TrialStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tuner_swarams is invalid. Received: " + tag);
        }
      }
    }
    // Returned only for layout ids missing from layoutIds; every known layout either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; for a known layout, a null tag there throws just as
      // in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // Unboxing happens only after the null check, so an unknown tag cannot raise a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A static nested holder class: Java initializes it on first access, so the tag map is built
   * only when getLayoutId first gets past its null check.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(15);

    static {
      // Keys must match, character for character, the tag strings compared in getDataBinder, or
      // the two directions of lookup will disagree.
      layoutTags.put("layout/activity_intro_0", R.layout.activity_intro);
      layoutTags.put("layout/activity_tuner_0", R.layout.activity_tuner);
      layoutTags.put("layout/content_chala_swarams_0", R.layout.content_chala_swarams);
      layoutTags.put("layout/content_tuner_0", R.layout.content_tuner);
      layoutTags.put("layout/dialog_premium_buy_0", R.layout.dialog_premium_buy);
      layoutTags.put("layout/fragment_chala_swarams_0", R.layout.fragment_chala_swarams);
      layoutTags.put("layout/fragment_debug_0", R.layout.fragment_debug);
      layoutTags.put("layout/fragment_help_0", R.layout.fragment_help);
      layoutTags.put("layout/fragment_intro_illustration_0", R.layout.fragment_intro_illustration);
      layoutTags.put("layout/fragment_intro_welcome_0", R.layout.fragment_intro_welcome);
      layoutTags.put("layout/fragment_swaram_0", R.layout.fragment_swaram);
      layoutTags.put("layout/premium_banner_0", R.layout.premium_banner);
      layoutTags.put("layout/sthayi_0", R.layout.sthayi);
      layoutTags.put("layout/swaram_tracker_sthayi_combo_0", R.layout.swaram_tracker_sthayi_combo);
      layoutTags.put("layout/tuner_swarams_0", R.layout.tuner_swarams);
    }
  }
}
