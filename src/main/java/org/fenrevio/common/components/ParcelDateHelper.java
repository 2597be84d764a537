/*
 * Stores a Date in a Parcel as its millisecond time and restores it.
 */
package org.fenrevio.common.components;

import android.os.Parcel;

import java.util.Date;

public class ParcelDateHelper {

    public Date readDate(Parcel in) {
        // Reads one long, so reads and writes must run in the same order. A null date passed to
        // writeDate throws NullPointerException at getTime.
        return new Date(in.readLong());
    }

    public void writeDate(Date date, Parcel out) {
        out.writeLong(date.getTime());
    }
}
