/*
 * Abstract data binding for the debug screen. It keeps handles to the diagnostics, notification
 * and snack bar widgets as public final fields, and it declares the variables a subclass binds.
 * FragmentDebugBinding resolves the views, passes them to the constructor in parameter order and
 * implements the setters. The protected variable fields are read by that subclass during its
 * binding pass. They should be set through the setters, because a direct write neither marks the
 * binding dirty nor registers for change callbacks.
 */
package org.fenrevio.shruti.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.tuner.TunerSettings;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.shruti.debug.DeviceInfo;
import org.fenrevio.shruti.tuner.TunerViewModel;

public abstract class DebugFragmentBinding extends ViewDataBinding {
    
    public final Button diagnosticsRecordInput;
    public final TextView diagnosticsRecordInputStatus;
    
    public final EditText notificationImageFileName;
    public final EditText notificationMessage;
    public final EditText notificationOfferExpiry;
    public final EditText notificationOfferPercentage;
    public final Button notificationOfferSendButton;
    public final EditText notificationPriority;
    public final Button notificationSendButton;
    public final EditText notificationSubtitle;
    public final EditText notificationTitle;
    public final EditText snackBarActionEditText;
    public final Button snackBarButton;
    public final EditText snackBarEditText;
    public final ScrollView rootScrollView;
    /**
     * These bound variables are read by the subclass's binding pass and click handler. Each stays
     * null until its setter runs.
     */
    protected DeviceInfo deviceInfo;
    protected TunerSettings tunerSettings;
    protected PurchaseViewModel purchaseViewModel;
    
    /**
     * Views are taken by position. Several parameters share a type (EditText, Button), so the
     * subclass must pass them in exactly this order, because a swap would still compile.
     */
    protected DebugFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , Button diagnosticsRecordInput
        , TextView diagnosticsRecordInputStatus
        , TextView recordingInstruction
        , EditText notificationImageFileName
        , EditText notificationMessage
        , EditText notificationOfferExpiry
        , EditText notificationOfferPercentage
        , Button notificationOfferSendButton
        , EditText notificationPriority
        , Button notificationSendButton
        , EditText notificationSubtitle
        , EditText notificationTitle
        , LinearLayout rootView
        , EditText snackBarActionEditText
        , Button snackBarButton
        , EditText snackBarEditText
        , ScrollView rootScrollView
    ) {
        // localFieldCount sizes the parent's table of observed variables. FragmentDebugBinding
        // passes 4, one observer slot per variable.
        super(bindingComponent, root, localFieldCount);
        this.diagnosticsRecordInput = diagnosticsRecordInput;
        this.diagnosticsRecordInputStatus = diagnosticsRecordInputStatus;
        
        this.notificationImageFileName = notificationImageFileName;
        this.notificationMessage = notificationMessage;
        this.notificationOfferExpiry = notificationOfferExpiry;
        this.notificationOfferPercentage = notificationOfferPercentage;
        this.notificationOfferSendButton = notificationOfferSendButton;
        this.notificationPriority = notificationPriority;
        this.notificationSendButton = notificationSendButton;
        this.notificationSubtitle = notificationSubtitle;
        this.notificationTitle = notificationTitle;
        this.snackBarActionEditText = snackBarActionEditText;
        this.snackBarButton = snackBarButton;
        this.snackBarEditText = snackBarEditText;
        this.rootScrollView = rootScrollView;
    }
    
    /**
     * FragmentDebugBinding implements this by registering the object in observer slot 1, setting
     * dirty bit 0x2 and scheduling a rebind.
     */
    public abstract void setDeviceInfo(DeviceInfo deviceInfo);
    
    public abstract void setTunerSettings(TunerSettings tunerSettings);
    
    public abstract void setPurchaseViewModel(PurchaseViewModel purchaseViewModel);
    
    public abstract void setTunerViewModel(TunerViewModel tunerViewModel);
}
