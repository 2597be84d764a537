/*
 * Concrete Offer built by the factories and by the Gson adapter, and the form in which offers
 * cross Android parcels. writeToParcel writes the discount and then each date behind a presence
 * flag, and CREATOR reads them back in that same order.
 */
package org.fenrevio.common.components.offer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.fenrevio.common.components.ParcelDateHelper;

final class ParcelableOffer extends GsonOffer {

    public static final Parcelable.Creator<ParcelableOffer> CREATOR =
            new Parcelable.Creator<ParcelableOffer>() {
                @Override
                public ParcelableOffer createFromParcel(Parcel in) {
                    // Java evaluates the arguments left to right, so the reads match the write
                    // order: discount, then expiry flag and date, then start flag and date.
                    return new ParcelableOffer(
                            in.readInt(),
                            in.readInt() == 0 ? dateParceler.readDate(in) : null,
                            in.readInt() == 0 ? dateParceler.readDate(in) : null
                    );
                }

                @Override
                public ParcelableOffer[] newArray(int size) {
                    return new ParcelableOffer[size];
                }
            };
    /**
     * Declared after CREATOR, but used only inside createFromParcel, which runs after class
     * initialization has finished.
     */
    private static final ParcelDateHelper dateParceler = new ParcelDateHelper();

    ParcelableOffer(int discount, Date expiry, Date createdOn) {
        super(discount, expiry, createdOn);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getDiscount());

        // 1 marks a missing date, 0 a date that follows
        if (getExpiryDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dateParceler.writeDate(getExpiryDate(), dest);
        }

        if (getStartDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dateParceler.writeDate(getStartDate(), dest);
        }
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }
}
