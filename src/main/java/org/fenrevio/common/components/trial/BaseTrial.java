/*
 * Holds a trial's expiry and start dates, either of which may be null, and gives every Trial value
 * semantics over them. equals accepts any Trial and compares through its getters, and hashCode
 * mixes the same two dates, so trials with equal dates hash alike. The Gson names on the getters
 * match the keys that the type adapter writes.
 */
package org.fenrevio.common.components.trial;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

abstract class BaseTrial extends Trial {

    private final Date expiry;

    private final Date start;

    BaseTrial(final Date expiry, final Date start) {
        this.expiry = expiry;
        this.start = start;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Trial) {
            final Trial that = (Trial) o;
            // Null matches only null; otherwise Date.equals compares the two millisecond instants.
            if ((this.expiry == null ? that.getExpiryDate() == null :
                    this.expiry.equals(that.getExpiryDate()))
                    && (this.start == null ? that.getStartDate() == null :
                    this.start.equals(that.getStartDate()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Trial{"
                + "expiry=" + expiry
                + ", start=" + start
                + "}";
    }

    @SerializedName("expiry")
    @Override
    public Date getExpiryDate() {
        return expiry;
    }

    @SerializedName("start")
    @Override
    public Date getStartDate() {
        return start;
    }

    @Override
    public int hashCode() {
        // When both fields are null, 1 is multiplied by 1000003 twice, and int overflow wraps the
        // result.
        int hash = 1;
        hash *= 1000003;
        hash ^= (expiry == null) ? 0 : expiry.hashCode();
        hash *= 1000003;
        hash ^= (start == null) ? 0 : start.hashCode();
        return hash;
    }
}
