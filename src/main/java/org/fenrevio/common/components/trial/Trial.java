/*
 * Public entry point for trials: factories that build DefaultTrial instances, a Gson adapter
 * factory, and the rule that a trial missing either date counts as dismissed.
 */
package org.fenrevio.common.components.trial;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.fenrevio.common.components.ragasiyam.DeadlineData;

public abstract class Trial implements Parcelable, DeadlineData {

    public static TypeAdapter<Trial> typeAdapter(final Gson gson) {
        return new TrialBridge.TrialTypeAdapter(gson);
    }

    // A start after the expiry yields an empty trial.
    public static Trial create(final Date expiry, final Date start) {
        Trial result;
        // Both dates must be non-null, because start.after throws NullPointerException otherwise.
        // Equal dates count as valid and keep both values.
        if (!start.after(expiry)) {
            result = new DefaultTrial(expiry, start);
        } else {
            result = empty();
        }
        return result;
    }

    public static Trial empty() {
        return new DefaultTrial(null, null);
    }

    @Override
    @SerializedName("expiry")
    public abstract Date getExpiryDate();

    @Override
    @SerializedName("start")
    public abstract Date getStartDate();

    @Override
    public boolean isDismissed() {
        // So empty() and any trial read with a missing date report true.
        return getStartDate() == null || getExpiryDate() == null;
    }
}
