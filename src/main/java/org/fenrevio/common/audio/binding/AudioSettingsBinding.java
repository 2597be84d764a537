/*
 * Holds final references to the views of an audio settings screen, all fixed once a subclass
 * constructor passes them in, plus a bindable TuningPresenter that concrete subclasses receive and
 * react to through setViewModel.
 */
package org.fenrevio.common.audio.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.kattai.TuningPresenter;
import org.fenrevio.common.views.TwoWaySeekBar;

public abstract class AudioSettingsBinding extends ViewDataBinding {
    @NonNull
    public final Button applyButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final RadioSpeedBindingBase progressView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TwoWaySeekBar volumeSeekBar;

    @Bindable
    protected TuningPresenter viewModel;

    /**
     * ViewDataBinding must be initialised first with the binding component, root view and number
     * of observed local fields; only then are the given views stored in the final fields.
     */
    protected AudioSettingsBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Toolbar toolbar,
            ImageView backButton,
            TextView hintText,
            TextView titleText,
            TwoWaySeekBar volumeSeekBar,
            ImageView helpIcon,
            Button applyButton,
            TextView headerText,
            RadioSpeedBindingBase progressView
    ) {

        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.volumeSeekBar = volumeSeekBar;
        this.helpIcon = helpIcon;
        this.applyButton = applyButton;
        this.progressView = progressView;
    }

    // subclasses implement this
    public abstract void setViewModel(@Nullable TuningPresenter viewModel);

}
