/*
 * Connects an AudioSettings view model to a settings layout of radio groups and buttons, in both
 * directions. Property changes reported by the view model reach onFieldChange, where
 * handleFieldChange turns each known property id into one bit of mDirtyFlags. A later
 * executeBindings pass snapshots and clears those bits, re-reads only the getters whose masks
 * match, and pushes labels, checked states, visibility and the apply button's enabled state to the
 * views. In the other direction, thirteen inverse listeners copy a radio button's checked state
 * into the matching view-model setter. Every read and write of mDirtyFlags after construction is
 * made inside synchronized(this).
 */
package org.fenrevio.common.audio.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import org.fenrevio.common.audio.AudioConstants;
import org.fenrevio.common.audio.BR;
import org.fenrevio.common.audio.StringIds;
import org.fenrevio.common.audio.ViewIds;
import org.fenrevio.common.audio.pd.AudioGlue;
import org.fenrevio.common.audio.pd.AudioSettings;
import org.fenrevio.common.audio.pd.oboestream.AudioApi;
import org.fenrevio.common.audio.pd.oboestream.Direction;
import org.fenrevio.common.audio.pd.oboestream.InputPreset;
import org.fenrevio.common.components.binding.ViewBindingAdapters;

public class AudioSettingsBindingImpl extends SettingsBinding {

    /**
     * Null because mapBindings is given no included layouts for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to fixed slots of the bindings array, letting mapBindings place views that
     * have no binding expressions; the six entries fill slots 24 to 29, which the constructor then
     * casts to their view types.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.header_text, 24);
        sViewsWithIds.put(ViewIds.action_button, 25);
        sViewsWithIds.put(ViewIds.separator, 26);
        sViewsWithIds.put(ViewIds.footer_text, 27);
        sViewsWithIds.put(ViewIds.option_label, 28);
        sViewsWithIds.put(ViewIds.option_group, 29);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener aecListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        // Fires when radioButton13's checked state changes, through the listener attached in
        // executeBindings, and copies that state into setNonStandardDefaultRateActive;
        // executeBindings feeds the same button from isNonStandardDefaultRateActive, so the pair
        // forms a two-way binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.isAec()
            //         is viewModel.setAec((boolean) radioButton13.isChecked())
            boolean aecBoolean = radioButton13.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel is read once into a local, so the null test and the setter call use the
            // same object; while no view model is set, the change is simply not written back.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setNonStandardDefaultRateActive(((boolean) (aecBoolean)));
            }
        }
    };
    /**
     * Copies radioButton11's checked state into set44100Selected; the view model reports that
     * property back as idSampleRate44100Switch (bit 0x20), which re-reads is44100Selected into the
     * same button.
     */
    private InverseBindingListener agcListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isAgc()
            //         is viewModel.setAgc((boolean) radioButton11.isChecked())
            boolean agcBoolean = radioButton11.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.set44100Selected(((boolean) (agcBoolean)));
            }
        }
    };
    /**
     * Copies radioButton9's checked state into setOutputAAudio; the matching read of
     * isOutputAAudio runs when idOutputAAudioSwitch sets bit 0x100000.
     */
    private InverseBindingListener autoGainListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isAutoGain()
            //         is viewModel.setAutoGain((boolean) radioButton9.isChecked())
            boolean autoGainBoolean = radioButton9.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOutputAAudio(((boolean) (autoGainBoolean)));
            }
        }
    };
    /**
     * Copies radioButton3's checked state into setInputAAudio; executeBindings reads isInputAAudio
     * back into that button when idInputAAudioSwitch sets bit 0x1000.
     */
    private InverseBindingListener bluetoothScoListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isBluetoothSco()
            //         is viewModel.setBluetoothSco((boolean) radioButton3.isChecked())
            boolean bluetoothScoBoolean = radioButton3.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setInputAAudio(((boolean) (bluetoothScoBoolean)));
            }
        }
    };
    /**
     * Copies radioButton5's checked state into setUnprocessedPreset; its counterpart,
     * isUnprocessedPreset, is re-read under bit 0x4000 from idPresetUnprocessedSwitch.
     */
    private InverseBindingListener earpieceListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isEarpiece()
            //         is viewModel.setEarpiece((boolean) radioButton5.isChecked())
            boolean earpieceBoolean = radioButton5.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setUnprocessedPreset(((boolean) (earpieceBoolean)));
            }
        }
    };
    /**
     * Copies radioButton8's checked state into setVoiceRecognitionPreset; the reverse read of
     * isVoiceRecognitionPreset is driven by idPresetVoiceRecognitionSwitch, bit 0x8000.
     */
    private InverseBindingListener echoCancelListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isEchoCancel()
            //         is viewModel.setEchoCancel((boolean) radioButton8.isChecked())
            boolean echoCancelBoolean = radioButton8.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setVoiceRecognitionPreset(((boolean) (echoCancelBoolean)));
            }
        }
    };
    /**
     * Copies radioButton1's checked state into setOboeStream; when the view model reports
     * idOboeStream (bit 0x2), isOboeStream is read back into radioButton1.
     */
    private InverseBindingListener exclusiveModeListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isExclusiveMode()
            //         is viewModel.setExclusiveMode((boolean) radioButton1.isChecked())
            boolean exclusiveModeBoolean = radioButton1.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOboeStream(((boolean) (exclusiveModeBoolean)));
            }
        }
    };
    /**
     * Copies radioButton2's checked state into setOpenSlStream; idOpenSlStream (bit 0x4) later
     * re-reads isOpenSlStream into the same button.
     */
    private InverseBindingListener lowLatencyListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isLowLatency()
            //         is viewModel.setLowLatency((boolean) radioButton2.isChecked())
            boolean lowLatencyBoolean = radioButton2.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOpenSlStream(((boolean) (lowLatencyBoolean)));
            }
        }
    };
    /**
     * Copies radioButton7's checked state into setVoiceCommunicationPreset;
     * isVoiceCommunicationPreset flows back under bit 0x20000 from
     * idPresetVoiceCommunicationSwitch.
     */
    private InverseBindingListener monitorListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isMonitor()
            //         is viewModel.setMonitor((boolean) radioButton7.isChecked())
            boolean monitorBoolean = radioButton7.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setVoiceCommunicationPreset(((boolean) (monitorBoolean)));
            }
        }
    };
    /**
     * Copies radioButton12's checked state into set48000Selected; idSampleRate48000Switch (bit
     * 0x80) re-reads is48000Selected, while the button's label uses the separate bit 0x40.
     */
    private InverseBindingListener muteListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isMute()
            //         is viewModel.setMute((boolean) radioButton12.isChecked())
            boolean muteBoolean = radioButton12.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.set48000Selected(((boolean) (muteBoolean)));
            }
        }
    };
    /**
     * Copies radioButton10's checked state into setOutputOpenSLES; the read of isOutputOpenSLES
     * back into it is keyed to idOutputOpenSLESSwitch, bit 0x200000.
     */
    private InverseBindingListener noiseSuppressListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isNoiseSuppress()
            //         is viewModel.setNoiseSuppress((boolean) radioButton10.isChecked())
            boolean noiseSuppressBoolean = radioButton10.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOutputOpenSLES(((boolean) (noiseSuppressBoolean)));
            }
        }
    };
    /**
     * Copies radioButton4's checked state into setInputOpenSLES; isInputOpenSLES is re-read into
     * radioButton4 when idInputOpenSLESSwitch sets bit 0x2000.
     */
    private InverseBindingListener speakerListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isSpeaker()
            //         is viewModel.setSpeaker((boolean) radioButton4.isChecked())
            boolean speakerBoolean = radioButton4.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setInputOpenSLES(((boolean) (speakerBoolean)));
            }
        }
    };
    /**
     * Copies radioButton6's checked state into setGenericPreset; idPresetGenericSwitch (bit
     * 0x10000) brings isGenericPreset back into that button.
     */
    private InverseBindingListener wiredHeadsetListenerandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isWiredHeadset()
            //         is viewModel.setWiredHeadset((boolean) radioButton6.isChecked())
            boolean wiredHeadsetBoolean = radioButton6.isChecked();
            // viewModel
            AudioSettings viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setGenericPreset(((boolean) (wiredHeadsetBoolean)));
            }
        }
    };

    /**
     * Pending work as a bit set: 0x1 means the whole view model (a new one was set, or _all was
     * reported), 0x2 through 0x400000 each stand for one property id in handleFieldChange, and
     * 0x800000 asks for a full pass including one-time listener setup. It starts at -1L, but the
     * constructor's invalidateAll replaces that with 0x800000 before any pass runs.
     */
    private long mDirtyFlags = -1L;


    /**
     * mapBindings walks the inflated root and fills a 30-slot array: views with binding
     * expressions land at their own indices, and the six ids in sViewsWithIds at slots 24 to 29.
     */
    public AudioSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The count of 1 passed up is the number of observed local fields: only the view model, in
     * slot 0, is watched. Each array slot is cast to the view type the superclass constructor
     * expects, so the slot order here must match that parameter order.
     */
    private AudioSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]
            , (Button) bindings[23]
            , (RadioGroup) bindings[29]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (TextView) bindings[28]
            , (MaterialButton) bindings[25]
            , (TextView) bindings[24]
            , (View) bindings[26]
            , (TextView) bindings[27]
            , (RadioButton) bindings[11]
            , (RadioGroup) bindings[10]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[15]
            , (RadioButton) bindings[17]
            , (RadioGroup) bindings[14]
            , (TextView) bindings[13]
            , (RadioButton) bindings[18]
            , (RadioButton) bindings[16]
            , (TextView) bindings[9]
            , (RadioButton) bindings[21]
            , (RadioGroup) bindings[20]
            , (RadioButton) bindings[22]
            , (TextView) bindings[19]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioGroup) bindings[5]
            , (TextView) bindings[4]
            );
        // mapBindings has already located these views, so the tags the layout gave them for that
        // search are cleared.
        this.toolbar.setTag(null);
        this.applyButton.setTag(null);
        this.radioButton1.setTag(null);
        this.radioButton2.setTag(null);
        this.radioButton3.setTag(null);
        this.noticeView.setTag(null);
        this.radioButton4.setTag(null);
        this.radioButton5.setTag(null);
        this.radioButton6.setTag(null);
        this.advancedSectionLabel.setTag(null);
        this.advancedSectionGroup.setTag(null);
        this.radioButton7.setTag(null);
        this.radioButton8.setTag(null);
        this.advancedSectionNote.setTag(null);
        // Slot 0 is the root ConstraintLayout; it is kept locally because no superclass field
        // holds it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton9.setTag(null);
        this.hintView.setTag(null);
        this.radioButton10.setTag(null);
        this.warningView.setTag(null);
        this.radioButton11.setTag(null);
        this.radioButton12.setTag(null);
        this.radioButton13.setTag(null);
        this.extraOptionsLabel.setTag(null);
        this.extraOptionsGroup.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Marks a full pass as pending, which the first executeBindings needs to set the toolbar
        // title and attach the inverse listeners; without it those steps would never run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800000 alone is enough because every mask tested in
                // executeBindings includes it, so each getter is read and each view written.
                mDirtyFlags = 0x800000L;
        }
        // Schedules a later executeBindings; bits set before it runs are merged into that one
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings; there are no included child bindings
            // to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setViewModel(AudioSettings viewModel) {
        // Registers this binding as observer of the new view model in local field slot 0, so its
        // property-change callbacks arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Only bit 0x1, not 0x800000: every read mask includes 0x1, so all values are
            // refreshed from the new view model, but the toolbar title and listener attachment,
            // which test 0x800000 alone, are not repeated; the listeners already read mViewModel
            // on each change.
            mDirtyFlags |= 0x1L;
        }
        // Informs callbacks registered on this binding that its view-model property changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules the pass that applies bit 0x1 to the views.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other localFieldId returns false and triggers
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return handleFieldChange((AudioSettings) object, fieldId);
        }
        return false;
    }

    /**
     * Turns one property id into one dirty bit and returns true so the runtime schedules a rebind;
     * an unrecognised id returns false and nothing is redrawn. Example: idSampleRate48000 sets
     * 0x40, which only mask 0x800041 tests, so just radioButton12's label is re-read and reset.
     */
    private boolean handleFieldChange(AudioSettings object, int fieldId) {
        // _all shares bit 0x1 with setViewModel, so a report that every property changed refreshes
        // every view just like a new view model.
        if (fieldId == AudioConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // From here each id gets the next power of two, 0x2 up to 0x400000; a new property needs a
        // free bit and matching masks in executeBindings.
        if (fieldId == AudioConstants.idOboeStream) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idOpenSlStream) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idOpenSlSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idSampleRate44100) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idSampleRate44100Switch) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idSampleRate48000) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idSampleRate48000Switch) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idSampleRateNonstandardDefault) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idSampleRateNonstandardDefaultSwitch) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idInputPathReady) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idLowLatencyInputEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idInputAAudioSwitch) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idInputOpenSLESSwitch) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idPresetUnprocessedSwitch) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idPresetVoiceRecognitionSwitch) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idPresetGenericSwitch) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idPresetVoiceCommunicationSwitch) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idOutputCapable) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idOutputPathReady) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idOutputAAudioSwitch) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        if (fieldId == AudioConstants.idOutputOpenSLESSwitch) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // idResultingConfig has its own bit, 0x400000, tested only by mask 0xc00001, which
        // re-reads hasConfigChanged for the apply button.
        if (fieldId == AudioConstants.idResultingConfig) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }



    /**
     * Applies all pending changes in two phases: first each getter whose mask matches the snapshot
     * is read into a local, then each view whose mask matches is written. A read and its write
     * share one mask, so a view is never written from a getter that was skipped. With no view
     * model, booleans stay false, labels null and computed visibilities become GONE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: changes reported while this pass runs set fresh
            // bits in mDirtyFlags and get their own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model is null or a group is skipped: false for checked
        // states, null for labels, 0 for visibility until computed.
        boolean viewModelSpeaker = false;
        java.lang.String viewModelPresetLabelUnprocessed = null;
        java.lang.String viewModelPresetLabelVoiceRecognition = null;
        boolean viewModelAecSupported = false;
        java.lang.String viewModelApiLabelOboeOutputAAudio = null;
        java.lang.String viewModelPresetLabelGeneric = null;
        java.lang.String viewModelGlueLabelOboeStream = null;
        java.lang.String viewModelGlueLabelOpenSlStream = null;
        java.lang.String viewModelApiLabelOboeInputOpenSles = null;
        java.lang.String viewModelApiLabelOboeOutputOpenSles = null;
        java.lang.String viewModelPresetLabelVoiceCommunication = null;
        java.lang.String viewModelApiLabelOboeInputAAudio = null;
        int viewModelAecSupportedViewVISIBLEViewGONE = 0;
        boolean viewModelExtraOptionsVisible = false;
        int viewModelExtraOptionsVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelAdvancedVisible = false;
        int viewModelAdvancedVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelMonitor = false;
        boolean viewModelHintVisible = false;
        int viewModelHintVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelMute = false;
        java.lang.String viewModelMuteLabel = null;
        java.lang.String viewModelAecLabel = null;
        boolean viewModelExclusiveMode = false;
        boolean viewModelAec = false;
        boolean viewModelLowLatency = false;
        boolean viewModelBluetoothSco = false;
        boolean viewModelAgc = false;
        boolean viewModelAutoGain = false;
        boolean viewModelWiredHeadset = false;
        boolean viewModelWarningVisible = false;
        int viewModelWarningVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelEchoCancel = false;
        boolean viewModelNoticeVisible = false;
        int viewModelNoticeVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelEarpiece = false;
        java.lang.String viewModelAgcLabel = null;
        boolean viewModelNoiseSuppress = false;
        boolean viewModelApplyEnabled = false;
        // Read once, so the whole pass works against one view model even if setViewModel runs
        // meanwhile.
        AudioSettings viewModel = mViewModel;

        // 0xffffff covers every bit from 0x1 to 0x800000, i.e. all bits that setViewModel,
        // handleFieldChange and invalidateAll can set.
        if ((dirtyFlags & 0xffffffL) != 0) {


            // Mask 0x802001 is 0x800000 (full pass) plus 0x2000 (idInputOpenSLESSwitch) plus 0x1
            // (whole view model); a report of idInputOpenSLESSwitch alone sets 0x2000, so this
            // read and radioButton4's setChecked run while unrelated groups are skipped.
            if ((dirtyFlags & 0x802001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.speaker
                        viewModelSpeaker = viewModel.isInputOpenSLES();
                    }
            }
            // No property id covers these labels or isNonStandardDefaultRateSupported, so they are
            // refreshed only when a view model is set, _all is reported, or a full pass runs.
            if ((dirtyFlags & 0x800001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPresetLabel(InputPreset.Unprocessed)
                        viewModelPresetLabelUnprocessed = viewModel.getPresetLabel(InputPreset.Unprocessed);
                        // read viewModel.getPresetLabel(InputPreset.VoiceRecognition)
                        viewModelPresetLabelVoiceRecognition = viewModel.getPresetLabel(InputPreset.VoiceRecognition);
                        // read viewModel.aecSupported
                        viewModelAecSupported = viewModel.isNonStandardDefaultRateSupported();
                        // read viewModel.getApiLabel(AudioGlue.OBOE_STREAM, Direction.Output, AudioApi.AAudio)
                        viewModelApiLabelOboeOutputAAudio = viewModel.getApiLabel(AudioGlue.OBOE_STREAM, Direction.Output, AudioApi.AAudio);
                        // read viewModel.getPresetLabel(InputPreset.Generic)
                        viewModelPresetLabelGeneric = viewModel.getPresetLabel(InputPreset.Generic);
                        // read viewModel.getGlueLabel(AudioGlue.OBOE_STREAM)
                        viewModelGlueLabelOboeStream = viewModel.getGlueLabel(AudioGlue.OBOE_STREAM);
                        // read viewModel.getGlueLabel(AudioGlue.OPENSL_STREAM)
                        viewModelGlueLabelOpenSlStream = viewModel.getGlueLabel(AudioGlue.OPENSL_STREAM);
                        // read viewModel.getApiLabel(AudioGlue.OBOE_STREAM, Direction.Input, AudioApi.OpenSLES)
                        viewModelApiLabelOboeInputOpenSles = viewModel.getApiLabel(AudioGlue.OBOE_STREAM, Direction.Input, AudioApi.OpenSLES);
                        // read viewModel.getApiLabel(AudioGlue.OBOE_STREAM, Direction.Output, AudioApi.OpenSLES)
                        viewModelApiLabelOboeOutputOpenSles = viewModel.getApiLabel(AudioGlue.OBOE_STREAM, Direction.Output, AudioApi.OpenSLES);
                        // read viewModel.getPresetLabel(InputPreset.VoiceCommunication)
                        viewModelPresetLabelVoiceCommunication = viewModel.getPresetLabel(InputPreset.VoiceCommunication);
                        // read viewModel.getApiLabel(AudioGlue.OBOE_STREAM, Direction.Input, AudioApi.AAudio)
                        viewModelApiLabelOboeInputAAudio = viewModel.getApiLabel(AudioGlue.OBOE_STREAM, Direction.Input, AudioApi.AAudio);
                    }

                    if((dirtyFlags & 0x800001L) != 0) {
                        if(viewModelAecSupported) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    // read viewModel.aecSupported ? View.VISIBLE : View.GONE
                    viewModelAecSupportedViewVISIBLEViewGONE = ((viewModelAecSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isOpenSlSelected, reported as idOpenSlSelected (bit 0x8), decides whether the
            // extra-options label and group are shown or GONE.
            if ((dirtyFlags & 0x800009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.extraOptionsVisible
                        viewModelExtraOptionsVisible = viewModel.isOpenSlSelected();
                    }

                    if((dirtyFlags & 0x800009L) != 0) {
                        if(viewModelExtraOptionsVisible) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    // read viewModel.extraOptionsVisible ? View.VISIBLE : View.GONE
                    viewModelExtraOptionsVisibleViewVISIBLEViewGONE = ((viewModelExtraOptionsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isInputPathReady, bit 0x400, controls one visibility shared by the advanced
            // section's label, group and note.
            if ((dirtyFlags & 0x800401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.advancedVisible
                        viewModelAdvancedVisible = viewModel.isInputPathReady();
                    }

                    if((dirtyFlags & 0x800401L) != 0) {
                        if(viewModelAdvancedVisible) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    // read viewModel.advancedVisible ? View.VISIBLE : View.GONE
                    viewModelAdvancedVisibleViewVISIBLEViewGONE = ((viewModelAdvancedVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x820001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.monitor
                        viewModelMonitor = viewModel.isVoiceCommunicationPreset();
                    }
            }
            // isOutputPathReady, bit 0x80000, yields the visibility of hintView.
            if ((dirtyFlags & 0x880001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hintVisible
                        viewModelHintVisible = viewModel.isOutputPathReady();
                    }

                    if((dirtyFlags & 0x880001L) != 0) {
                        if(viewModelHintVisible) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    // read viewModel.hintVisible ? View.VISIBLE : View.GONE
                    viewModelHintVisibleViewVISIBLEViewGONE = ((viewModelHintVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x800081L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mute
                        viewModelMute = viewModel.is48000Selected();
                    }
            }
            if ((dirtyFlags & 0x800041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.muteLabel
                        viewModelMuteLabel = viewModel.getSampleRate48000Label();
                    }
            }
            if ((dirtyFlags & 0x800101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.aecLabel
                        viewModelAecLabel = viewModel.getDefaultSampleRateLabel();
                    }
            }
            if ((dirtyFlags & 0x800003L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.exclusiveMode
                        viewModelExclusiveMode = viewModel.isOboeStream();
                    }
            }
            if ((dirtyFlags & 0x800201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.aec
                        viewModelAec = viewModel.isNonStandardDefaultRateActive();
                    }
            }
            if ((dirtyFlags & 0x800005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lowLatency
                        viewModelLowLatency = viewModel.isOpenSlStream();
                    }
            }
            if ((dirtyFlags & 0x801001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bluetoothSco
                        viewModelBluetoothSco = viewModel.isInputAAudio();
                    }
            }
            if ((dirtyFlags & 0x800021L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.agc
                        viewModelAgc = viewModel.is44100Selected();
                    }
            }
            if ((dirtyFlags & 0x900001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.autoGain
                        viewModelAutoGain = viewModel.isOutputAAudio();
                    }
            }
            if ((dirtyFlags & 0x810001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.wiredHeadset
                        viewModelWiredHeadset = viewModel.isGenericPreset();
                    }
            }
            // isOutputCapable, bit 0x40000, yields the visibility of warningView.
            if ((dirtyFlags & 0x840001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.warningVisible
                        viewModelWarningVisible = viewModel.isOutputCapable();
                    }

                    if((dirtyFlags & 0x840001L) != 0) {
                        if(viewModelWarningVisible) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    // read viewModel.warningVisible ? View.VISIBLE : View.GONE
                    viewModelWarningVisibleViewVISIBLEViewGONE = ((viewModelWarningVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x808001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.echoCancel
                        viewModelEchoCancel = viewModel.isVoiceRecognitionPreset();
                    }
            }
            // isLowLatencyInputEnabled, bit 0x800, yields the visibility of noticeView.
            if ((dirtyFlags & 0x800801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.noticeVisible
                        viewModelNoticeVisible = viewModel.isLowLatencyInputEnabled();
                    }

                    if((dirtyFlags & 0x800801L) != 0) {
                        if(viewModelNoticeVisible) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // read viewModel.noticeVisible ? View.VISIBLE : View.GONE
                    viewModelNoticeVisibleViewVISIBLEViewGONE = ((viewModelNoticeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x804001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.earpiece
                        viewModelEarpiece = viewModel.isUnprocessedPreset();
                    }
            }
            if ((dirtyFlags & 0x800011L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.agcLabel
                        viewModelAgcLabel = viewModel.getSampleRate44100Label();
                    }
            }
            if ((dirtyFlags & 0xa00001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.noiseSuppress
                        viewModelNoiseSuppress = viewModel.isOutputOpenSLES();
                    }
            }
            // hasConfigChanged decides whether the apply button is enabled; it is re-read on
            // idResultingConfig, bit 0x400000.
            if ((dirtyFlags & 0xc00001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.applyEnabled
                        viewModelApplyEnabled = viewModel.hasConfigChanged();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800000L) != 0) {
            // api target 1

            this.toolbar.setTitle(this.toolbar.getResources().getString(StringIds.settings_title));
            // Runs only on a full pass, normally the one queued by the constructor. With no plain
            // OnCheckedChangeListener, setListeners installs one that calls the given inverse
            // listener on each checked-state change, which writes the new state back to the view
            // model; the pairs here must match the setChecked calls below.
            CompoundButtonBindingAdapter.setListeners(this.radioButton1, (android.widget.CompoundButton.OnCheckedChangeListener)null, exclusiveModeListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton2, (android.widget.CompoundButton.OnCheckedChangeListener)null, lowLatencyListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton3, (android.widget.CompoundButton.OnCheckedChangeListener)null, bluetoothScoListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton4, (android.widget.CompoundButton.OnCheckedChangeListener)null, speakerListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton5, (android.widget.CompoundButton.OnCheckedChangeListener)null, earpieceListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton6, (android.widget.CompoundButton.OnCheckedChangeListener)null, wiredHeadsetListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton7, (android.widget.CompoundButton.OnCheckedChangeListener)null, monitorListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton8, (android.widget.CompoundButton.OnCheckedChangeListener)null, echoCancelListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton9, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoGainListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton10, (android.widget.CompoundButton.OnCheckedChangeListener)null, noiseSuppressListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton11, (android.widget.CompoundButton.OnCheckedChangeListener)null, agcListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton12, (android.widget.CompoundButton.OnCheckedChangeListener)null, muteListenerandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.radioButton13, (android.widget.CompoundButton.OnCheckedChangeListener)null, aecListenerandroidCheckedAttrChanged);
        }
        // Enabled state comes from hasConfigChanged; with no view model it stays false.
        if ((dirtyFlags & 0xc00001L) != 0) {
            // api target 1

            ViewBindingAdapters.setViewEnabled(this.applyButton, viewModelApplyEnabled);
        }
        // Texts of the first ten radio buttons come from fixed glue, API and preset labels read in
        // the 0x800001 group; a null view model leaves them null.
        if ((dirtyFlags & 0x800001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.radioButton1, viewModelGlueLabelOboeStream);
            TextViewBindingAdapter.setText(this.radioButton2, viewModelGlueLabelOpenSlStream);
            TextViewBindingAdapter.setText(this.radioButton3, viewModelApiLabelOboeInputAAudio);
            TextViewBindingAdapter.setText(this.radioButton4, viewModelApiLabelOboeInputOpenSles);
            TextViewBindingAdapter.setText(this.radioButton5, viewModelPresetLabelUnprocessed);
            TextViewBindingAdapter.setText(this.radioButton6, viewModelPresetLabelGeneric);
            TextViewBindingAdapter.setText(this.radioButton7, viewModelPresetLabelVoiceCommunication);
            TextViewBindingAdapter.setText(this.radioButton8, viewModelPresetLabelVoiceRecognition);
            TextViewBindingAdapter.setText(this.radioButton9, viewModelApiLabelOboeOutputAAudio);
            TextViewBindingAdapter.setText(this.radioButton10, viewModelApiLabelOboeOutputOpenSles);
            // radioButton13 is hidden with GONE, not INVISIBLE, when
            // isNonStandardDefaultRateSupported is false; like the labels above it updates only
            // with 0x1 or 0x800000.
            this.radioButton13.setVisibility(viewModelAecSupportedViewVISIBLEViewGONE);
        }
        // CompoundButtonBindingAdapter.setChecked changes the button only when its state differs,
        // so a rebind with an unchanged value does not fire the inverse listener and write it back
        // again.
        if ((dirtyFlags & 0x800003L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton1, viewModelExclusiveMode);
        }
        if ((dirtyFlags & 0x800005L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton2, viewModelLowLatency);
        }
        if ((dirtyFlags & 0x801001L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton3, viewModelBluetoothSco);
        }
        // noticeView follows isLowLatencyInputEnabled through bit 0x800.
        if ((dirtyFlags & 0x800801L) != 0) {
            // api target 1

            this.noticeView.setVisibility(viewModelNoticeVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x802001L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton4, viewModelSpeaker);
        }
        if ((dirtyFlags & 0x804001L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton5, viewModelEarpiece);
        }
        if ((dirtyFlags & 0x810001L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton6, viewModelWiredHeadset);
        }
        // All three advanced-section views share one visibility value, so they are always shown or
        // hidden together.
        if ((dirtyFlags & 0x800401L) != 0) {
            // api target 1

            this.advancedSectionLabel.setVisibility(viewModelAdvancedVisibleViewVISIBLEViewGONE);
            this.advancedSectionGroup.setVisibility(viewModelAdvancedVisibleViewVISIBLEViewGONE);
            this.advancedSectionNote.setVisibility(viewModelAdvancedVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x820001L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton7, viewModelMonitor);
        }
        if ((dirtyFlags & 0x808001L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton8, viewModelEchoCancel);
        }
        if ((dirtyFlags & 0x900001L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton9, viewModelAutoGain);
        }
        // hintView follows isOutputPathReady through bit 0x80000.
        if ((dirtyFlags & 0x880001L) != 0) {
            // api target 1

            this.hintView.setVisibility(viewModelHintVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa00001L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton10, viewModelNoiseSuppress);
        }
        // warningView follows isOutputCapable through bit 0x40000.
        if ((dirtyFlags & 0x840001L) != 0) {
            // api target 1

            this.warningView.setVisibility(viewModelWarningVisibleViewVISIBLEViewGONE);
        }
        // Label and checked state of radioButton11 use separate bits, 0x10 and 0x20, so a change
        // of idSampleRate44100 relabels the button without touching its checked state.
        if ((dirtyFlags & 0x800011L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.radioButton11, viewModelAgcLabel);
        }
        if ((dirtyFlags & 0x800021L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton11, viewModelAgc);
        }
        // Same split for radioButton12: the label follows bit 0x40, the checked state bit 0x80.
        if ((dirtyFlags & 0x800041L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.radioButton12, viewModelMuteLabel);
        }
        if ((dirtyFlags & 0x800081L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton12, viewModelMute);
        }
        // And for radioButton13: the label follows bit 0x100 from getDefaultSampleRateLabel, the
        // checked state bit 0x200.
        if ((dirtyFlags & 0x800101L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.radioButton13, viewModelAecLabel);
        }
        if ((dirtyFlags & 0x800201L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton13, viewModelAec);
        }
        // The extra-options label and group share the visibility from isOpenSlSelected, so both
        // appear or vanish together.
        if ((dirtyFlags & 0x800009L) != 0) {
            // api target 1

            this.extraOptionsLabel.setVisibility(viewModelExtraOptionsVisibleViewVISIBLEViewGONE);
            this.extraOptionsGroup.setVisibility(viewModelExtraOptionsVisibleViewVISIBLEViewGONE);
        }
    }
}
