/*
 * Checks the record-audio permission and maps it to one of four PermissionState values for callers
 * such as IntroActivity. A granted permission always wins. If it isn't granted, a stored flag
 * tells never-asked apart from denied. That flag is set by requestAudioPermission. The system's
 * rationale check then separates denied-but-askable from never-ask. openPermissionSettings sends
 * the user to the injected settings intent, with a centered toast and an analytics event.
 */
package org.fenrevio.shruti.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import androidx.databinding.BaseObservable;

import javax.inject.Inject;

import es.dmoral.toasty.Toasty;

import app.util.ResourceUtils;

import org.fenrevio.common.components.device.SystemInfoProvider;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.premiumdialog.LaunchCounter;

public class AudioPermissionHelper extends BaseObservable {
    private SystemInfoProvider permissionChecker;
    private LaunchCounter recordingPreferences;
    private Intent settingsIntent;
    private AnalyticsTracker analytics;

    @Inject
    public AudioPermissionHelper(
            SystemInfoProvider permissionChecker,
            LaunchCounter recordingPreferences,
            Intent settingsIntent,
            AnalyticsTracker analytics) {
        this.permissionChecker = permissionChecker;
        this.recordingPreferences = recordingPreferences;
        this.settingsIntent = settingsIntent;
        this.analytics = analytics;
    }

    public Intent getSettingsIntent() {
        return settingsIntent;
    }

    public boolean hasAudioPermission() {
        return permissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Example: permission missing, requested flag set, and rationale false gives DENIED_NEVER_ASK;
     * the same case with the flag unset gives NOT_GRANTED_NOT_ASKED.
     */
    public PermissionState getPermissionState(Activity activity) {
        if (hasAudioPermission()) {
            return PermissionState.GRANTED;
        }

        if (!recordingPreferences.wasPermissionRequested()) {
            return PermissionState.NOT_GRANTED_NOT_ASKED;
        }

        return SystemInfoProvider.shouldShowRationale(activity, Manifest.permission.RECORD_AUDIO)
                ? PermissionState.DENIED_CAN_ASK : PermissionState.DENIED_NEVER_ASK;
    }

    public void requestAudioPermission(Activity activity) {
        SystemInfoProvider.requestPermission(activity, Manifest.permission.RECORD_AUDIO);
        // The flag is set when the request is made, not when the user answers, so
        // getPermissionState treats a request still on screen as already asked.
        recordingPreferences.setPermissionRequested(true);
    }

    public void openPermissionSettings(Activity activity) {
        // The settings screen opens first, and the toast explains what to do there.
        activity.startActivity(this.getSettingsIntent());
        Toast toast = Toasty.info(activity, R.string.recording_permission_settings_instruction, Toast.LENGTH_LONG);
        // Centers the toast and shifts it down by 64 dp, converted to whole pixels for this
        // activity's display.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, ResourceUtils.dpToPixelsRounded(activity, 64));
        toast.show();
        analytics.logEvent(AnalyticsTracker.Screen.Intro, AnalyticsTracker.Event.PermissionSettingsClicked);
    }
}
