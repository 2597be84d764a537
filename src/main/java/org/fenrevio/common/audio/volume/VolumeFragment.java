/*
 * Shows the volume screen. The fragment receives a VolumeViewModel by injection on attach,
 * inflates the volume layout through data binding, and hands the view model to the binding on
 * every resume.
 */
package org.fenrevio.common.audio.volume;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.fenrevio.common.audio.AudioLayoutIds;
import org.fenrevio.common.audio.binding.SeekBarBindingBase;

public class VolumeFragment extends Fragment {
    private SeekBarBindingBase binding;
    @Inject
    VolumeViewModel viewModel;

    private void bindViewModel() {
        this.binding.setPlaybackController(this.viewModel);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so viewModel is set before any later lifecycle
        // step reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (SeekBarBindingBase) DataBindingUtil.inflate(inflater, AudioLayoutIds.volumeFragmentLayout, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no view binding after its views are destroyed.
        // bindViewModel needs a live binding, and onResume only runs while a view exists.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindViewModel();
    }
}
