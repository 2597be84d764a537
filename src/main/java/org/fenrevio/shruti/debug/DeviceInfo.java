/*
 * Wraps an AudioSessionState as a data-binding model for the debug screen. It exposes the Android
 * ID and instance ID, plus the install, last-update and current times formatted by DateUtils. Each
 * getter computes its value on every call.
 */
package org.fenrevio.shruti.debug;

import androidx.databinding.BaseObservable;

import app.util.DateUtils;

import org.fenrevio.common.components.device.AudioSessionState;

public class DeviceInfo extends BaseObservable {

    private final AudioSessionState deviceIds;

    public DeviceInfo(AudioSessionState ids){
        deviceIds = ids;
    }


    public String getAndroidId(){ return deviceIds.getAndroidId(); }

    /**
     * Fully qualified because this class shares the DeviceInfo name with the common device helper.
     */
    public String getLastUpdate() { return DateUtils
            .formatEpochMillis(org.fenrevio.common.components.device.DeviceInfo.getLastUpdateTime(deviceIds.getContext()));
    }

    public String getInstallTime() { return DateUtils
            .formatEpochMillis(org.fenrevio.common.components.device.DeviceInfo.getFirstInstallTime(deviceIds.getContext()));
    }

    /**
     * Calls the getters each time, so the system time shown is current at call time.
     */
    public String getDeviceSummary(){
        return "Install Time: "+getInstallTime()+"\n" +
                "Last Update: "+getLastUpdate()+"\n" +
                "System Time: "+getSystemTime()+"\n" +
                "Android ID: "+getAndroidId()+"\n" +
                "Firebase ID: "+deviceIds.getInstanceId();
    }

    public String getSystemTime() { return DateUtils
            .formatEpochMillis(System.currentTimeMillis()); }

}
