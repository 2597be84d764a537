/*
 * The concrete trial that the factory methods and the Gson adapter build, with Parcel support
 * added. Each date is written as a presence flag and then, when present, the date itself through
 * ParcelDateHelper, expiry first and start second. The creator reads them back in that same order.
 */
package org.fenrevio.common.components.trial;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.fenrevio.common.components.ParcelDateHelper;

final class DefaultTrial extends TrialBridge {

    public static final Parcelable.Creator<DefaultTrial> CREATOR =
            new Parcelable.Creator<DefaultTrial>() {

                @Override
                public DefaultTrial createFromParcel(final Parcel in) {
                    // Java evaluates arguments left to right, so the expiry flag and date are read
                    // before the start ones, matching writeToParcel. Changing either order would
                    // swap or misread the dates.
                    return new DefaultTrial(in.readInt() == 0 ? dateParcelHelper.readDate(in) :
                            null, in.readInt() == 0 ? dateParcelHelper.readDate(in) : null);
                }

                @Override
                public DefaultTrial[] newArray(final int size) {
                    return new DefaultTrial[size];
                }
            };

    private static final ParcelDateHelper dateParcelHelper = new ParcelDateHelper();


    DefaultTrial(final Date expiry, final Date start) {
        super(expiry, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Each date is preceded by a flag: 0 when present, 1 when null.
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        if (getExpiryDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dateParcelHelper.writeDate(getExpiryDate(), dest);
        }
        if (getStartDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dateParcelHelper.writeDate(getStartDate(), dest);
        }
    }
}
