/*
 * Supplies the Gson TypeAdapter for Trial, converting between a JSON object with expiry and start
 * keys and a DefaultTrial. Dates go through Gson's own Date adapter, which is fetched on first use
 * and cached in a volatile field that write and read share. Writing always emits both keys, with
 * an explicit null where a date is absent; reading accepts missing, null and unknown keys.
 */
package org.fenrevio.common.components.trial;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

abstract class TrialBridge extends BaseTrial {

    TrialBridge(final Date expiry, final Date start) {
        super(expiry, start);
    }

    static final class TrialTypeAdapter extends TypeAdapter<Trial> {

        private final Gson gson;

        /**
         * Cached Gson Date adapter; it stays null until the first non-null date is written or
         * read.
         */
        private volatile TypeAdapter<Date> dateAdapter;


        TrialTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(final JsonWriter out, final Trial value) throws IOException {
            // A null Trial becomes JSON null, while an empty trial still writes an object with
            // both keys set to null.
            if (value == null) {
                out.nullValue();
            } else {
                out.beginObject();
                out.name("expiry");
                if (value.getExpiryDate() == null) {
                    out.nullValue();
                } else {
                    // The volatile field is copied to a local so it is read once. On first use the
                    // adapter comes from gson and is stored for later calls.
                    TypeAdapter<Date> dateAdapter = this.dateAdapter;
                    if (dateAdapter == null) {
                        this.dateAdapter = dateAdapter = gson.getAdapter(Date.class);
                    }
                    dateAdapter.write(out, value.getExpiryDate());
                }
                out.name("start");
                if (value.getStartDate() == null) {
                    out.nullValue();
                } else {
                    TypeAdapter<Date> dateAdapter = this.dateAdapter;
                    if (dateAdapter == null) {
                        this.dateAdapter = dateAdapter = gson.getAdapter(Date.class);
                    }
                    dateAdapter.write(out, value.getStartDate());
                }
                out.endObject();
            }
        }

        @Override
        public Trial read(final JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            Date expiry = null;
            Date start = null;
            in.beginObject();
            while (in.hasNext()) {
                final String name = in.nextName();
                // A JSON null leaves the date at its initial null instead of passing null to the
                // Date adapter.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (name) {
                    case "expiry":
                        TypeAdapter<Date> reportTypeAdapter = dateAdapter;
                        if (reportTypeAdapter == null) {
                            reportTypeAdapter = dateAdapter = gson.getAdapter(Date.class);
                        }
                        expiry = reportTypeAdapter.read(in);
                        break;
                    case "start":
                        reportTypeAdapter = dateAdapter;
                        if (reportTypeAdapter == null) {
                            reportTypeAdapter = dateAdapter = gson.getAdapter(Date.class);
                        }
                        start = reportTypeAdapter.read(in);
                        break;
                    default:
                        // Unknown keys are skipped whole, including any nested values.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // Unlike Trial.create, this does not check start against expiry, so the dates come
            // back exactly as read.
            return new DefaultTrial(expiry, start);
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "Trial" + ")";
        }
    }
}
