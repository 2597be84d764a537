/*
 * Converts an Offer to and from a JSON object with the keys "discount", "expiry" and "created_on",
 * and parses that object back into a ParcelableOffer. The adapter is created through
 * Offer.typeAdapter. It fetches the Integer and Date adapters from its Gson instance on first use
 * and caches them in fields that write and read share. Null dates are written as explicit JSON
 * nulls. When reading, null or missing keys leave their defaults in place.
 */
package org.fenrevio.common.components.offer;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Abstract link between OfferData and ParcelableOffer that holds the Gson adapter as a nested
 * class.
 */
abstract class GsonOffer extends OfferData {

    GsonOffer(int discount, Date expiry, Date createdOn) {
        super(discount, expiry, createdOn);
    }

    static final class OfferTypeAdapter extends TypeAdapter<Offer> {
        private final Gson gson;
        /**
         * Filled lazily on first use. The fields are volatile, so an adapter stored by one thread
         * is visible to others. If two threads race, both call getAdapter and the last store wins.
         */
        private volatile TypeAdapter<Integer> discountAdapter;
        private volatile TypeAdapter<Date> dateAdapter;

        OfferTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter writer, Offer offer) throws IOException {
            if (offer == null) {
                writer.nullValue();

                return;
            }

            writer.beginObject();

            writer.name("discount");
            // The field is copied to a local, so the null check and the write use the same
            // reference even if another thread stores an adapter in between.
            TypeAdapter<Integer> discountAdapter = this.discountAdapter;
            if (discountAdapter == null) {
                this.discountAdapter = discountAdapter = this.gson.getAdapter(Integer.class);
            }
            discountAdapter.write(writer, offer.getDiscount());

            writer.name("expiry");
            // A null date is written as an explicit JSON null rather than passed to the date
            // adapter, so all three keys are always present in the output.
            if (offer.getExpiryDate() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<Date> dateAdapter = this.dateAdapter;
                if (dateAdapter == null) {
                    this.dateAdapter = dateAdapter = this.gson.getAdapter(Date.class);
                }
                dateAdapter.write(writer, offer.getExpiryDate());
            }

            writer.name("created_on");
            if (offer.getStartDate() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<Date> dateAdapter = this.dateAdapter;
                if (dateAdapter == null) {
                    this.dateAdapter = dateAdapter = this.gson.getAdapter(Date.class);
                }
                dateAdapter.write(writer, offer.getStartDate());
            }

            writer.endObject();
        }

        @Override
        public Offer read(JsonReader jsonReader) throws IOException {
            // A JSON null becomes a null Offer, not Offer.empty().
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();

                return null;
            }

            jsonReader.beginObject();

            // These are the defaults for missing keys. For example, {"discount":30} yields
            // ParcelableOffer(30, null, null), and {} yields the same values as Offer.empty().
            int discountPercent = 0;
            Date expiry = null;
            Date createdOn = null;

            while (jsonReader.hasNext()) {
                final String _name = jsonReader.nextName();

                // Null values are consumed here, before the switch, so the adapters never receive
                // a null token and the field keeps its default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();

                    continue;
                }

                switch (_name) {
                    case "discount":
                        TypeAdapter<Integer> discountAdapter = this.discountAdapter;
                        if (discountAdapter == null) {
                            this.discountAdapter = discountAdapter = this.gson.getAdapter(Integer.class);
                        }
                        discountPercent = discountAdapter.read(jsonReader);
                        break;

                    case "expiry":
                        TypeAdapter<Date> dateAdapter = this.dateAdapter;
                        if (dateAdapter == null) {
                            this.dateAdapter = dateAdapter = this.gson.getAdapter(Date.class);
                        }
                        expiry = dateAdapter.read(jsonReader);
                        break;

                    case "created_on":
                        // This reuses the dateAdapter local declared in the "expiry" case, because
                        // switch cases share one scope. It is assigned here because that case may
                        // not have run.
                        dateAdapter = this.dateAdapter;
                        if (dateAdapter == null) {
                            this.dateAdapter = dateAdapter = this.gson.getAdapter(Date.class);
                        }
                        createdOn = dateAdapter.read(jsonReader);
                        break;

                    default:
                        // Unknown keys are skipped, so extra fields in the JSON do not stop
                        // parsing.
                        jsonReader.skipValue();
                        break;
                }
            }

            jsonReader.endObject();

            // The values bypass Offer.create, so a discount such as 35, or a start date after the
            // expiry, is kept as read.
            return new ParcelableOffer(discountPercent, expiry, createdOn);
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "Offer" + ")";
        }
    }
}
