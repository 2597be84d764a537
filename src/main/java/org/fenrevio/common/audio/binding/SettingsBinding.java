/*
 * Holds references to the views of an audio settings screen so that they can be reached as fields
 * rather than looked up one by one. A concrete subclass passes every view into the protected
 * constructor in a fixed positional order, and the constructor copies most of them into final
 * fields. The nullable AudioSettings model lives in mViewModel. Each subclass must implement
 * setViewModel.
 */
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

public abstract class SettingsBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final MaterialButton materialButton;

    @NonNull
    public final RadioButton radioButton3;

    @NonNull
    public final RadioGroup noticeView;

    @NonNull
    public final RadioButton radioButton4;

    @NonNull
    public final RadioButton radioButton5;

    @NonNull
    public final RadioButton radioButton6;

    @NonNull
    public final RadioGroup advancedSectionGroup;

    @NonNull
    public final TextView advancedSectionLabel;

    @NonNull
    public final RadioButton radioButton7;

    @NonNull
    public final RadioButton radioButton8;

    @NonNull
    public final TextView advancedSectionNote;

    @NonNull
    public final RadioButton radioButton9;

    @NonNull
    public final RadioGroup hintView;

    @NonNull
    public final RadioButton radioButton10;

    @NonNull
    public final TextView warningView;

    @NonNull
    public final RadioButton radioButton11;

    @NonNull
    public final RadioButton radioButton12;

    @NonNull
    public final RadioButton radioButton13;

    @NonNull
    public final RadioGroup extraOptionsGroup;

    @NonNull
    public final TextView extraOptionsLabel;

    /**
     * Protected and nullable, so a subclass's setViewModel may store null here; code reading it
     * must check for null first.
     */
    @Nullable
    protected AudioSettings mViewModel;

    /**
     * Arguments bind by position, not by name, and many share a type, so swapping two of them
     * still compiles but wires the wrong view. For example, flac, raw and mp3 land in radioButton1
     * to radioButton3, and label3 becomes warningView.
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
        // Java requires the ViewDataBinding constructor to run first; it receives the binding
        // component, root view and local field count unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.applyButton = button;
        this.radioButton1 = flac;
        this.radioButton2 = raw;
        this.materialButton = materialButton;
        this.radioButton3 = mp3;
        // The RadioGroup fields take radioGrp2 to radioGrp5 in order: noticeView,
        // advancedSectionGroup, hintView and extraOptionsGroup.
        this.noticeView = radioGrp2;
        this.radioButton4 = bitrate128;
        this.radioButton5 = bitrate256;
        this.radioButton6 = bitrate320;
        this.advancedSectionGroup = radioGrp3;
        this.advancedSectionLabel = label1;
        this.radioButton7 = delay1;
        this.radioButton8 = delay3;
        this.advancedSectionNote = label2;
        this.radioButton9 = delay5;
        this.hintView = radioGrp4;
        this.radioButton10 = length4;
        this.warningView = label3;
        this.radioButton11 = length5;
        this.radioButton12 = length6;
        this.radioButton13 = length7;
        this.extraOptionsGroup = radioGrp5;
        this.extraOptionsLabel = label4;
    }

    /**
     * Each concrete binding decides how a new model, or null, reaches mViewModel and the bound
     * views.
     */
    public abstract void setViewModel(@Nullable AudioSettings viewModel);

}
