/*
 * Holds a mutable cents value for each constant, a lowercase id used as a lookup key and Pd
 * argument, and lazily built display text. A constant declared from another constant copies that
 * constant's cents once, at class initialization. After that, setCents on either one leaves the
 * other unchanged. Because the values live in the enum constants, setCents changes them for every
 * user in the process.
 */
package org.fenrevio.common.audio.swaram;

import android.text.SpannableString;

import java.util.Locale;
import java.util.regex.Matcher;

import app.util.SpanFormatter;
import app.util.TextFormatter;

public enum SwaraSthanam {
    SA(0.0F),
    RI1(111.731285F),
    RI2(203.91F),
    GA1(RI2),
    GA2(315.6413F),
    RI3(GA2),
    GA3(386.31372F),
    MA1(498.045F),
    MA2(590.2237F),
    PA(701.955F),
    DHA1(813.6863F),
    DHA2(905.865F),
    NI1(DHA2),
    NI2(1017.5963F),
    DHA3(NI2),
    NI3(1088.2687F);

    /**
     * TunerController overwrites this from Pd floats for SA, RI1, RI2, GA2, GA3, MA1, MA2, PA,
     * DHA1, DHA2, NI2 and NI3 only.
     */
    private float cents;
    private transient SpannableString spannableString;
    private transient SpannableString primarySpannableString;
    private transient String formattedString;

    /**
     * Copies the given constant's current cents; for example, GA1 starts with RI2's 203.91.
     */
    SwaraSthanam(SwaraSthanam sthanam) {
        this(sthanam.getCents());
    }

    SwaraSthanam(float cents) {
        this.spannableString = null;
        this.formattedString = "";
        this.cents = cents;
    }

    /**
     * Compares the id against each constant's lowercase name and returns null when none matches.
     * Matching is case-sensitive, so "RI2" gives null, and a null id throws NullPointerException.
     */
    public static SwaraSthanam forId(String id) {
        if (id.equals(SA.getId())) {
            return SA;
        }
        if (id.equals(RI1.getId())) {
            return RI1;
        }
        if (id.equals(RI2.getId())) {
            return RI2;
        }
        if (id.equals(RI3.getId())) {
            return RI3;
        }
        if (id.equals(GA1.getId())) {
            return GA1;
        }
        if (id.equals(GA2.getId())) {
            return GA2;
        }
        if (id.equals(GA3.getId())) {
            return GA3;
        }
        if (id.equals(MA1.getId())) {
            return MA1;
        }
        if (id.equals(MA2.getId())) {
            return MA2;
        }
        if (id.equals(PA.getId())) {
            return PA;
        }
        if (id.equals(DHA1.getId())) {
            return DHA1;
        }
        if (id.equals(DHA2.getId())) {
            return DHA2;
        }
        if (id.equals(DHA3.getId())) {
            return DHA3;
        }
        if (id.equals(NI1.getId())) {
            return NI1;
        }
        if (id.equals(NI2.getId())) {
            return NI2;
        }
        if (id.equals(NI3.getId())) {
            return NI3;
        }
        return null;
    }

    public float getCents() {
        return this.cents;
    }

    public void setCents(float cents) {
        this.cents = cents;
    }

    /**
     * Lowercases with a fixed English locale, so RI2 gives "ri2" whatever the device locale is.
     */
    public String getId() {
        return name().toLowerCase(Locale.ENGLISH);
    }

    public String toStringCapitalized() {
        return TextFormatter.capitalize(toString());
    }

    public String toStringFormatted() {
        // The text is formatted on the first call and kept. If formatting yields an empty string,
        // it is formatted again on the next call.
        if (this.formattedString.isEmpty()) {
            this.formattedString = TextFormatter.format(toStringCapitalized());
        }
        return this.formattedString;
    }

    public SpannableString toSpannableString() {
        return toSpannableString(true);
    }

    public SpannableString toSpannableString(boolean secondary) {
        // Built on the first call for each style and returned as the same instance afterwards.
        SpannableString cached = secondary ? this.spannableString : this.primarySpannableString;
        if (cached == null) {
            cached = new SpannableString(toStringCapitalized());
            // Each match of SPAN_PATTERN in the capitalized text gets the primary or secondary
            // span over exactly that range.
            Matcher match = TextFormatter.SPAN_PATTERN.matcher(cached);
            while (match.find()) {
                if (secondary) {
                    SpanFormatter.applySecondarySpan(cached, match.start(), match.end());
                } else {
                    SpanFormatter.applyPrimarySpan(cached, match.start(), match.end());
                }
            }
            if (secondary) {
                this.spannableString = cached;
            } else {
                this.primarySpannableString = cached;
            }
        }
        return cached;
    }

    /**
     * Only SA and PA return false; every other constant returns true.
     */
    public boolean isChalaSwaram() {
        switch (this) {
            case SA:
            case PA:
                return false;
            default:
                return true;
        }
    }

    @Override
    public String toString() {
        // Returning the lowercase id keeps toString, getId and the capitalized and formatted
        // strings built from it in agreement.
        return getId();
    }
}
