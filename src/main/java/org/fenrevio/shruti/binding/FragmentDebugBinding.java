/*
 * Binds the debug screen. It shows the device summary from a DeviceInfo and the tuner's minimum
 * power from TunerSettings, and it wires one button to query in-app products through a
 * PurchaseViewModel. Views come from a 20-slot bindings array built by mapBindings: slots 0 to 3
 * are found by binding tags and slots 4 to 19 by the id map. These views are handed to
 * DebugFragmentBinding positionally. Setters and observer callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings then refreshes only the texts whose inputs changed.
 */
package org.fenrevio.shruti.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.common.audio.tuner.TunerSettings;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.debug.DeviceInfo;
import org.fenrevio.shruti.click.ClickListener;
import org.fenrevio.shruti.tuner.TunerViewModel;

public class FragmentDebugBinding extends DebugFragmentBinding implements ClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to bindings-array slots for views that have an id but no binding tag.
        // The slot numbers must match the indices read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.debug_rootView, 4);
        sViewsWithIds.put(R.id.debug_diagnostics_record_input, 5);
        sViewsWithIds.put(R.id.debug_diagnostics_record_input_status, 6);
        sViewsWithIds.put(R.id.debug_diagnostics_recording_instruction, 7);
        sViewsWithIds.put(R.id.debug_notification_title_textView, 8);
        sViewsWithIds.put(R.id.debug_notification_message_textView, 9);
        sViewsWithIds.put(R.id.debug_notification_subtitle_textView, 10);
        sViewsWithIds.put(R.id.debug_notification_imageFileName_textView, 11);
        sViewsWithIds.put(R.id.debug_notification_priority_textView, 12);
        sViewsWithIds.put(R.id.debug_notification_sendButton, 13);
        sViewsWithIds.put(R.id.debug_notification_offer_percentage, 14);
        sViewsWithIds.put(R.id.debug_notification_offer_expiry, 15);
        sViewsWithIds.put(R.id.debug_notification_offer_sendButton, 16);
        sViewsWithIds.put(R.id.debug_snackBar_editText, 17);
        sViewsWithIds.put(R.id.debug_snackBar_action_editText, 18);
        sViewsWithIds.put(R.id.debug_snackBar_button, 19);
    }

    private final TextView deviceSummaryText;
    private final Button actionButton;
    private final EditText minPowerText;

    public FragmentDebugBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentDebugBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so the slots are not
        // sequential. For example, slot 11 goes to notificationImageFileName and slot 9 to
        // notificationMessage.
        super(bindingComponent, root, 4
                , (Button) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (EditText) bindings[11]
                , (EditText) bindings[9]
                , (EditText) bindings[15]
                , (EditText) bindings[14]
                , (Button) bindings[16]
                , (EditText) bindings[12]
                , (Button) bindings[13]
                , (EditText) bindings[10]
                , (EditText) bindings[8]
                , (LinearLayout) bindings[4]
                , (EditText) bindings[18]
                , (Button) bindings[19]
                , (EditText) bindings[17]
                , (ScrollView) bindings[0]
        );
        // Slots 1 to 3 are the views written by executeBindings and are kept privately. Their
        // lookup tags are cleared once they are taken.
        this.deviceSummaryText = (TextView) bindings[1];
        this.deviceSummaryText.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.minPowerText = (EditText) bindings[3];
        this.minPowerText.setTag(null);
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 1);
        // invalidate flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-refresh bit. It is present in masks 0xA1 and 0xC2, and it is the
            // only bit that attaches the click listener.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 match the updateRegistration calls in the TunerSettings, DeviceInfo and
        // PurchaseViewModel setters.
        switch (localFieldId) {
            case 0:
                return onChangeTunerSettings((TunerSettings) object, fieldId);
            case 1:
                return onChangeDeviceInfo((DeviceInfo) object, fieldId);
            case 2:
                return onChangePurchaseViewModel((PurchaseViewModel) object, fieldId);
            case 3:
                return onChangeTunerViewModel((TunerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTunerSettings(TunerSettings tunerSettings, int fieldId) {
        // A whole-object change sets 0x1 and property 93 sets 0x20. Both lie in mask 0xA1, which
        // refreshes the minimum power text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeviceInfo(DeviceInfo deviceInfo, int fieldId) {
        // A whole-object change sets 0x2 and property 157 sets 0x40. Both lie in mask 0xC2, which
        // refreshes the device summary.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 157) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePurchaseViewModel(PurchaseViewModel purchaseViewModel, int fieldId) {
        // No mask tested by executeBindings includes 0x4, so this rebind updates no view. The
        // click handler reads the purchaseViewModel field directly.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTunerViewModel(TunerViewModel tunerViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step lets changes that arrive mid-pass
        // schedule another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int minPowerTunerSettings = 0;
        String minPowerTunerSettings1 = null;
        String deviceSummaryDeviceInfo = null;
        DeviceInfo deviceInfo = this.deviceInfo;
        TunerSettings tunerSettings = this.tunerSettings;

        // Mask 0xA1 is 0x80 (full refresh) | 0x20 (property 93) | 0x1 (settings replaced).
        if ((dirtyFlags & 0xA1L) != 0) {


            if (tunerSettings != null) {
                // read tunerSettings.getMinPower()
                minPowerTunerSettings = tunerSettings.getMinPower();
            }


            // The number becomes text by concatenation. A getMinPower() of 12 gives "12", and a
            // null TunerSettings leaves 0 and shows "0".
            minPowerTunerSettings1 = "" + minPowerTunerSettings;
        }
        // Mask 0xC2 is 0x80 | 0x40 (property 157) | 0x2 (device info replaced). A null DeviceInfo
        // writes null text.
        if ((dirtyFlags & 0xC2L) != 0) {


            if (deviceInfo != null) {
                // read deviceInfo.getDeviceSummary()
                deviceSummaryDeviceInfo = deviceInfo.getDeviceSummary();
            }
        }
        // The listener is attached only on a full refresh, since the setters and observer
        // callbacks set no 0x80 bit.
        if ((dirtyFlags & 0x80L) != 0) {

            this.actionButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xC2L) != 0) {

            TextViewBindingAdapter.setText(this.deviceSummaryText, deviceSummaryDeviceInfo);
        }
        if ((dirtyFlags & 0xA1L) != 0) {

            TextViewBindingAdapter.setText(this.minPowerText, minPowerTunerSettings1);
        }
    }

    @Override
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        // Registers the object in observer slot 1, replacing any previous one, then marks 0x2 and
        // schedules a rebind.
        updateRegistration(1, deviceInfo);
        this.deviceInfo = deviceInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setTunerSettings(TunerSettings tunerSettings) {
        // Follows the same pattern with observer slot 0 and bit 0x1.
        updateRegistration(0, tunerSettings);
        this.tunerSettings = tunerSettings;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    public void setPurchaseViewModel(PurchaseViewModel purchaseViewModel) {
        // Stores the model for the click handler. Registering it in slot 2 routes its whole-object
        // changes to onChangePurchaseViewModel.
        updateRegistration(2, purchaseViewModel);
        this.purchaseViewModel = purchaseViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setTunerViewModel(TunerViewModel tunerViewModel) {
    }

    /**
     * mCallback5 is built with this binding as its callback and source id 1, and this method
     * ignores both arguments. The model is read at click time, so a model set after binding is
     * still used, and a null model makes the click do nothing.
     */
    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {

        // purchaseViewModel != null
        boolean purchaseViewModelJavaLangObjectNull = false;
        // purchaseViewModel
        PurchaseViewModel purchaseViewModel = this.purchaseViewModel;


        purchaseViewModelJavaLangObjectNull = (purchaseViewModel) != (null);
        if (purchaseViewModelJavaLangObjectNull) {


            purchaseViewModel.queryInAppProducts();
        }
    }
    // callback impls
    private final View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
