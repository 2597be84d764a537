/*
 * Counts application launches and remembers whether the permission was ever requested, storing
 * both in the preference store under fixed keys.
 */
package org.fenrevio.shruti.premiumdialog;

import org.fenrevio.common.components.localstorage.PreferenceStore;

/**
 * Maintains total number of application launches.
 */
public class LaunchCounter {

    private PreferenceStore preferences;

    public LaunchCounter(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    private long getLaunchCount() {
        return preferences.getLong("launch_count", 0);
    }

    private void setLaunchCount(long count) {
        preferences.putLong("launch_count", count);
    }

    public void incrementLaunchCount() {
        setLaunchCount(getLaunchCount() + 1);
    }

    /**
     * True only when the stored count is exactly 1, so incrementLaunchCount must already have run
     * during this launch. A count of 0, or of 2 and above, gives false.
     */
    public boolean isFirstLaunch() {
        return getLaunchCount() == 1;
    }

    public boolean wasPermissionRequested() {
        return preferences.getBoolean("permission_requested_at_least_once", false);
    }

    public void setPermissionRequested(boolean asked) {
        preferences.putBoolean("permission_requested_at_least_once", asked);
    }
}
