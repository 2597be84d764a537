/*
 * Binds a volume row to a VolumeViewModel in both directions. The seek bar's maximum and progress,
 * and the icon's image level, follow the model's maxVolume and currentVolume. Dragging the seek
 * bar writes the new progress back through setVolume. setPlaybackController registers the model as
 * local field 0, and its notifications set bits in dirtyFlags. executeBindings reads and clears
 * those bits, updates only the affected views and attaches the write-back listener on a full
 * rebind.
 */
package org.fenrevio.common.audio.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import org.fenrevio.common.audio.AudioConstants;
import org.fenrevio.common.audio.ViewIds;
import org.fenrevio.common.audio.volume.VolumeViewModel;

public class SeekBarBinding extends SeekBarBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon has no binding expression in the layout, so it is found by id in slot 2.
        sViewsWithIds.put(ViewIds.volumeIcon, 2);
    }

    /**
     * executeBindings installs this as the seek bar's progress-change callback. It reads the
     * playbackController field at call time, so after a model swap the writes go to the new model,
     * and while the field is null nothing is written.
     */
    private InverseBindingListener seekBarandroidProgressAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the seek bar's progress back into the view model.
            int progress = seekBar.getProgress();
            VolumeViewModel playbackControllerJavaLangObjectNull = playbackController;
            boolean playbackControllerJavaLangObjectNulljavaLangObjectNull = (playbackControllerJavaLangObjectNull) != (null);
            if (playbackControllerJavaLangObjectNulljavaLangObjectNull) {
                playbackControllerJavaLangObjectNull.setVolume(progress);
            }
        }
    };
    /**
     * The bits are 0x1 for a replaced or wholly changed model, 0x2 for maxVolume, 0x4 for
     * currentVolume and 0x8 for a full rebind. The constructor's invalidateAll replaces the
     * starting -1 with 0x8.
     */
    private long dirtyFlags = -1;

    public SeekBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root LinearLayout, slot 1 is the seek bar, which carries binding expressions,
     * and slot 2 is the icon.
     */
    private SeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (SeekBar) bindings[1]
        );
        this.container.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x8 is included in both volume masks, and it alone installs the listener, so a full rebind
     * sets everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePlayback((VolumeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * For example, a currentVolume change sets 0x4. That matches only the 0xd mask, so the
     * progress and the icon level update while the maximum is left alone.
     */
    private boolean onChangePlayback(VolumeViewModel observableField, int fieldId) {
        if (fieldId == AudioConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == AudioConstants.maxVolume) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == AudioConstants.currentVolume) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a notification that arrives during
        // this pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both values stay 0 when the model is null, which sets the maximum and the progress to 0.
        int playbackCurrentVolume1 = 0;
        int playbackMaxVolume0 = 0;
        VolumeViewModel playbackController = this.playbackController;

        if ((dirtyFlags & 0xfL) != 0) {

                // The current volume uses 0xd = 0x1|0x4|0x8, and the maximum below uses 0xb =
                // 0x1|0x2|0x8.
                if (((dirtyFlags & 0xdL) != 0) && (playbackController != null)) {
                    playbackCurrentVolume1 = playbackController.getCurrentVolume();
                }
                if (((dirtyFlags & 0xbL) != 0) && (playbackController != null)) {
                    playbackMaxVolume0 = playbackController.getMaxVolume();
                }
        }
        // The maximum is set before the progress because SeekBar clamps progress to its maximum.
        // For example, with an old maximum of 10 and a new model at maximum 20 and volume 15,
        // setting the progress first would leave it at 10.
        if ((dirtyFlags & 0xbL) != 0) {
            this.seekBar.setMax(playbackMaxVolume0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, playbackCurrentVolume1);
            // The icon's level-list shows the muted speaker at level 0 (volume 0).
            this.volumeIcon.setImageLevel(playbackCurrentVolume1);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full rebind, not on each volume change. The three
            // null arguments leave the start-tracking, stop-tracking and progress callbacks unset.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, null, seekBarandroidProgressAttrChanged);
        }
    }

    /**
     * updateRegistration moves local field 0 to the new model, so its notifications reach
     * onChangePlayback. 0x1 then matches both volume masks, and property id
     * AudioConstants.playbackController is announced.
     */
    @Override
    public void setPlaybackController(@Nullable VolumeViewModel playbackController) {
        updateRegistration(0, playbackController);
        this.playbackController = playbackController;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(AudioConstants.playbackController);
        super.requestRebind();
    }
}
