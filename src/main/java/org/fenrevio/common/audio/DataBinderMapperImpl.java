/*
 * Resolves data-binding classes for the audio module's four layouts. getDataBinder maps a layout
 * id to a small code through layoutCodes, checks that the root view carries the matching
 * "layout/<name>_0" tag, and builds that layout's binding class. getLayoutId runs the reverse
 * lookup, from tag to layout id. Layouts from other modules are left to the mappers that
 * collectDependencies returns.
 */
package org.fenrevio.common.audio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.binding.AudioSettingsBindingImpl;
import org.fenrevio.common.audio.binding.PlayerSettingsBinding;
import org.fenrevio.common.audio.binding.RadioSpeedBinding;
import org.fenrevio.common.audio.binding.SeekBarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout id to case code 1 to 4. SparseIntArray.get yields 0 for a missing key, so
     * callers treat any value not above zero as a layout this mapper does not handle.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(4);

    /**
     * Kept in a nested class so the tag map is built only when getLayoutId first touches it, not
     * when the mapper class loads.
     */
    private static class LayoutTagLookup {
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(4);

        static {
            tagToLayoutId.put("layout/audio_settings_0", AudioLayoutIds.audioSettingsLayout);
            tagToLayoutId.put("layout/fragment_kattai_0", AudioLayoutIds.kattaiFragmentLayout);
            tagToLayoutId.put("layout/fragment_volume_0", AudioLayoutIds.volumeFragmentLayout);
            tagToLayoutId.put("layout/kattai_selection_0", AudioLayoutIds.kattaiSelectionLayout);
        }
    }

    static {
        layoutCodes.put(AudioLayoutIds.audioSettingsLayout, 1);

        layoutCodes.put(AudioLayoutIds.kattaiFragmentLayout, 2);

        layoutCodes.put(AudioLayoutIds.volumeFragmentLayout, 3);

        layoutCodes.put(AudioLayoutIds.kattaiSelectionLayout, 4);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns new mapper instances on every call: the data-binding library's base adapters and
        // the components module's mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new org.fenrevio.common.components.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: volumeFragmentLayout gives code 3. A root tagged "layout/fragment_volume_0"
        // then yields a SeekBarBinding, and any other tag throws IllegalArgumentException. A
        // layout id missing from the table gives 0 and returns null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A root view of a known layout that has no tag cannot be matched to a binding, so
            // this throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                if ("layout/audio_settings_0".equals(tag)) {
                    return new AudioSettingsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for audio_settings is invalid. Received: " + tag);
            } else if (localizedLayoutId == 2) {
                if ("layout/fragment_kattai_0".equals(tag)) {
                    return new PlayerSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_kattai is invalid. Received: " + tag);
            } else if (localizedLayoutId == 3) {
                if ("layout/fragment_volume_0".equals(tag)) {
                    return new SeekBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_volume is invalid. Received: " + tag);
            } else if (localizedLayoutId != 4) {
                return null;
            } else {
                if ("layout/kattai_selection_0".equals(tag)) {
                    return new RadioSpeedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for kattai_selection is invalid. Received: " + tag);
            }
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for a null or empty array, an unknown layout, or a tagged first view. It
        // throws only when the first view of a known layout has no tag.
        if (views == null || views.length == 0 || layoutCodes.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag, or a tag that is not one of the four layout tags, gives 0.
        if (tag == null || (tmpVal = LayoutTagLookup.tagToLayoutId.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}
