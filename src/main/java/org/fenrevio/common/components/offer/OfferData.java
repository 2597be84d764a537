/*
 * Stores the discount and both dates in final fields and implements the getters, value equality,
 * hashing and a debug string shared by all concrete offers.
 */
package org.fenrevio.common.components.offer;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

abstract class OfferData extends Offer {

    private final int discount;
    private final Date expiry;
    private final Date createdOn;

    OfferData(int discount, Date expiry, Date createdOn) {
        this.discount = discount;
        this.expiry = expiry;
        this.createdOn = createdOn;
    }

    @Override
    @SerializedName("discount")
    public int getDiscount() {
        return discount;
    }

    @Override
    @SerializedName("expiry")
    public Date getExpiryDate() {
        return expiry;
    }

    @Override
    @SerializedName("created_on")
    public Date getStartDate() {
        return createdOn;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // Comparison runs through the Offer getters, so any Offer with the same discount and equal
        // or both-null dates counts as equal.
        if (!(other instanceof Offer)) return false;

        Offer target = (Offer) other;
        return this.discount == target.getDiscount() &&
                (this.expiry == null ? target.getExpiryDate() == null : this.expiry.equals(target.getExpiryDate())) &&
                (this.createdOn == null ? target.getStartDate() == null : this.createdOn.equals(target.getStartDate()));
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by XOR and then multiplied by 1000003. A null date contributes 0,
        // which matches the both-null case in equals.
        int h = 1000003;
        h ^= discount;
        h *= 1000003;
        h ^=  (this.expiry == null) ? 0 : this.expiry.hashCode();
        h *= 1000003;
        h ^= (this.createdOn == null) ? 0 : this.createdOn.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Offer{"
                + "discountPercent=" + discount
                + ", expiry=" + expiry
                + ", start=" + createdOn
                + "}";
    }
}
