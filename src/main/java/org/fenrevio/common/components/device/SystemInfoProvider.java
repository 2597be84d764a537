/*
 * Checks and requests runtime permissions through the AndroidX compat helpers. hasPermission
 * normally uses the plain grant check. On devices picked by DeviceInfo's vendor check, a
 * permission backed by an app op must pass both the op check and the grant check.
 */
package org.fenrevio.common.components.device;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;

public class SystemInfoProvider {

    private final Context context;

    public SystemInfoProvider(Context context) {

        this.context = context;
    }

    private boolean hasSelfPermission(String op) {

        // noteOpNoThrow records the op for this process's uid and package. Only 0, which is
        // MODE_ALLOWED, counts as allowed, so the ignored, errored and default modes all mean no.
        return AppOpsManagerCompat.noteOpNoThrow(this.context, op, Process.myUid(), this.context.getPackageName()) == 0;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {

        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean isGranted(Context context, String permission) {

        // Starts false, so a RuntimeException thrown by the check is treated the same as a denial.
        boolean ret = false;

        try {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == 0) {

                ret = true;
            }
        } catch (RuntimeException ignored) {
        }

        return ret;
    }

    private boolean isGrantedInContext(String permission) {

        return isGranted(this.context, permission);
    }

    // A permission backed by an app op also needs that op to be allowed.
    private boolean checkPermissionWithOps(String permission) {

        String op = AppOpsManagerCompat.permissionToOp(permission);

        if (op != null && (!hasSelfPermission(op) || !isGrantedInContext(permission))) {

            return false;
        }

        return true;
    }

    public static void requestPermission(Activity activity, String permission) {

        // The answer comes back to the Activity's onRequestPermissionsResult with request code
        // 143, so the result handler has to test for that code.
        ActivityCompat.requestPermissions(activity, new String[] {permission}, 143);
    }

    public boolean hasPermission(String permission) {

        if (DeviceInfo.isXiaomiDevice()) {

            return checkPermissionWithOps(permission);
        }

        return isGrantedInContext(permission);
    }
}
