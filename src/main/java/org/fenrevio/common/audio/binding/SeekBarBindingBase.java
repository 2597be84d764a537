/*
 * Holds the volume row's container, seek bar and icon, together with the VolumeViewModel that
 * SeekBarBinding reads while binding and inside its seek-bar write-back listener.
 */
package org.fenrevio.common.audio.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.volume.VolumeViewModel;

public abstract class SeekBarBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final ImageView volumeIcon;
    /**
     * Assigned by setPlaybackController and may be null, in which case the views show 0 and
     * seek-bar moves are not written back.
     */
    protected VolumeViewModel playbackController;

    /**
     * imageView2 is stored as volumeIcon. The parameter order is icon, container, seek bar, to
     * match SeekBarBinding's casts of slots 2, 0 and 1.
     */
    protected SeekBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView2
            , LinearLayout container
            , SeekBar seekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.seekBar = seekBar;
        this.volumeIcon = imageView2;
    }
    public abstract void setPlaybackController(@Nullable VolumeViewModel playbackController);
}
