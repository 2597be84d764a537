package org.fenrevio.common.audio.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.fenrevio.common.audio.pd.AudioSettings;

/**
 * Data-binding base for the settings screen. It holds the screen's views as final fields and an
 * AudioSettings view model that subclasses set through setViewModel.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Every view field is non-null and final, and is assigned exactly once in the constructor.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button button;

    @NonNull
    public final RadioButton flac;

    @NonNull
    public final RadioButton raw;

    @NonNull
    public final MaterialButton materialButton;

    @NonNull
    public final RadioButton mp3;

    @NonNull
    public final RadioGroup radioGroup1;

    @NonNull
    public final RadioButton bitrate128;

    @NonNull
    public final RadioButton bitrate256;

    @NonNull
    public final RadioButton bitrate320;

    @NonNull
    public final RadioGroup radioGroup2;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final RadioButton delay1;

    @NonNull
    public final RadioButton delay10;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final RadioButton delayNone;

    @NonNull
    public final RadioGroup radioGroup3;

    @NonNull
    public final RadioButton length3;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final RadioButton length5;

    @NonNull
    public final RadioButton length7;

    @NonNull
    public final RadioButton length10;

    @NonNull
    public final RadioGroup radioGroup4;

    @NonNull
    public final TextView textView4;

    /**
     * This field may hold null, which matches the nullable argument accepted by setViewModel.
     */
    @Nullable
    protected AudioSettings viewModel;

    /**
     * Arguments are taken by position. Each field keeps whichever argument is assigned to it
     * below, so reordering parameters changes which view a field refers to. The first three
     * arguments go to ViewDataBinding.
     */
    protected SettingsBinding(
            Object _bindingComponent, 
            View _root, 
            int _localFieldCount,
            Toolbar toolbar,
            Button button,
            RadioGroup radioGrp1,
            RadioButton flac,
            RadioButton raw,
            TextView textView,
            MaterialButton materialButton,
            TextView textView3,
            View view,
            TextView textView2,
            RadioButton mp3,
            RadioGroup radioGrp2,
            RadioButton bitrate128,
            RadioButton bitrate256,
            RadioButton bitrate320,
            RadioGroup radioGrp3,
            TextView label1,
            RadioButton delay1,
            RadioButton delay3,
            TextView label2,
            RadioButton delay5,
            RadioGroup radioGrp4,
            RadioButton length4,
            TextView label3,
            RadioButton length5,
            RadioButton length6,
            RadioButton length7,
            RadioGroup radioGrp5,
            TextView label4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.button = button;
        this.flac = flac;
        this.raw = raw;
        this.materialButton = materialButton;
        this.mp3 = mp3;
        // Field names and parameter names do not line up one-to-one. Read the assignment itself to
        // see which view a field holds.
        this.radioGroup1 = radioGrp2;
        this.bitrate128 = bitrate128;
        this.bitrate256 = bitrate256;
        this.bitrate320 = bitrate320;
        this.radioGroup2 = radioGrp3;
        this.textView1 = label1;
        this.delay1 = delay1;
        this.delay10 = delay3;
        this.textView2 = label2;
        this.delayNone = delay5;
        this.radioGroup3 = radioGrp4;
        this.length3 = length4;
        this.textView3 = label3;
        this.length5 = length5;
        this.length7 = length6;
        this.length10 = length7;
        this.radioGroup4 = radioGrp5;
        this.textView4 = label4;
    }

    /**
     * Null is accepted here.
     */
    public abstract void setViewModel(@Nullable AudioSettings viewModel);

}
