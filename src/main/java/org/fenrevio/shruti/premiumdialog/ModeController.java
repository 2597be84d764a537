/*
 * Holds an observable tuner mode that can forward changes to an optional parent controller. A new
 * controller starts in LISTENING without touching its parent. Later setMode calls push the mode up
 * the parent chain first and then update and notify this controller, and skip all work when the
 * mode is unchanged.
 */
package org.fenrevio.shruti.premiumdialog;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import org.fenrevio.common.audio.tuner.TunerMode;
import org.fenrevio.shruti.BR;

/**
 * Handles current mode on the tuner screen.
 */
public class ModeController extends BaseObservable {

    @Nullable private ModeController parent;
    @Bindable private TunerMode mode;

    public ModeController() {
        this(null);
    }

    public TunerMode getMode() {
        return mode;
    }

    public void setMode(TunerMode mode) {
        applyMode(mode, true);
    }

    public void applyMode(TunerMode mode, boolean affectGlobal) {
        if (this.mode == mode) return;
        if (affectGlobal && parent != null) parent.setMode(mode);
        // the parent may have propagated the same mode back already
        if (this.mode == mode) return;
        this.mode = mode;
        notifyPropertyChanged(BR.mode);
        timber.log.Timber.d("Mode=%s", mode.name());
    }

    public ModeController(@Nullable ModeController parent) {
        this.parent = parent;
        applyMode(TunerMode.LISTENING, false);
    }
}
