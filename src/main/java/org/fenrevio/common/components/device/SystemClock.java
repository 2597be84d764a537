/*
 * Gives the current time shifted by a millisecond offset. An instance remembers the last offset
 * passed to dateAt, and now() reuses it. The static check compares the shifted time with the app's
 * install and update times.
 */
package org.fenrevio.common.components.device;

import android.content.Context;

import java.util.Date;

public class SystemClock {

    private long offset;

    public static boolean isAfterInstallAndUpdate(Context context, long offset) {

        long firstInstallTime = DeviceInfo.getFirstInstallTime(context);
        long lastUpdateTime = DeviceInfo.getLastUpdateTime(context);
        long time = offsetMillis(offset);

        // True only when the shifted time is at or after both the first install and the last
        // update.
        if (time < firstInstallTime || time < lastUpdateTime) {

            return false;
        }

        return true;
    }

    public static long offsetMillis(long offset) {

        return System.currentTimeMillis() + offset;
    }

    public Date now() {

        return dateAt(this.offset);
    }

    public SystemClock() {

        this.offset = 0L;
    }

    public Date dateAt(long offset) {

        // Storing the offset is a side effect: after dateAt(5000), now() returns system time plus
        // 5 seconds.
        this.offset = offset;
        return new Date(offsetMillis(offset));
    }
}
