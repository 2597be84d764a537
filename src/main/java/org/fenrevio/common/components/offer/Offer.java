/*
 * Abstract offer value: a discount percentage with expiry and start dates. It has factories that
 * check the discount and turn a zero discount, or a start after expiry, into an empty offer. A
 * discount of zero counts as dismissed.
 */
package org.fenrevio.common.components.offer;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.fenrevio.common.components.ErrorReporter;
import org.fenrevio.common.components.ragasiyam.DeadlineData;

public abstract class Offer implements Parcelable, DeadlineData {

    public static Offer empty() {
        return new ParcelableOffer(0, null, null);
    }

    /**
     * Returns the ten values 0, 10, ..., 90.
     */
    public static List<Integer> discountValues() {
        final List<Integer> values = new ArrayList<>(10);
        for (int i = 0; i <= 9; i++) {
            values.add(i, i * 10);
        }
        return values;
    }

    public static boolean isValidDiscount(int discount) {
        // Accepts only multiples of 10 from 0 to 90. For example, 95 fails the modulo test and 25
        // fails as well.
        return discount >= 0 && discount <= 99 && discount % 10 == 0;
    }

    /**
     * When the discount is valid and non-zero, both dates must be non-null, because
     * dateStart.after(dateExpiry) is called on them.
     */
    public static Offer create(int discount, Date dateExpiry, Date dateStart) {
        if (!isValidDiscount(discount)) {
            // An invalid discount is reported as non-fatal and replaced by an empty offer, rather
            // than throwing.
            ErrorReporter.reportNonFatal(
                    new IllegalArgumentException(),
                    String.format(Locale.ENGLISH, "IVDP %d", discount)
            );

            return Offer.empty();
        }

        // dismissed offer or start after expiry
        if (discount == 0 || dateStart.after(dateExpiry)) {
            return Offer.empty();
        }

        return new ParcelableOffer(discount, dateExpiry, dateStart);
    }

    public static TypeAdapter<Offer> typeAdapter(Gson gson) {
        return new GsonOffer.OfferTypeAdapter(gson);
    }

    @SerializedName("discount")
    public abstract int getDiscount();

    @Override
    @SerializedName("expiry")
    public abstract Date getExpiryDate();

    @Override
    @SerializedName("created_on")
    public abstract Date getStartDate();

    @Override
    public boolean isDismissed() {
        return getDiscount() == 0;
    }
}
