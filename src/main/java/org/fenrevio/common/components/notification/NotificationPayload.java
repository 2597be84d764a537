/*
 * A Parcelable action for one notification button or tap, backed by a JSONObject. It is parsed
 * from the text of a notification field, travels inside Intents as its JSON text, and is parsed
 * again when unparcelled. The type comes from the "id" key. The target activity is resolved
 * through a static NotificationRouter that all instances share, so a process that only unparcels
 * payloads must set that resolver before asking for an activity class. Accessors return null when
 * a key is missing and usually log the JSON.
 */
package org.fenrevio.common.components.notification;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrevio.common.components.Visibilities;

public class NotificationPayload implements Parcelable {

    /**
     * The last router passed to parse or setResolver wins, for every instance in the process.
     */
    private static NotificationRouter resolver;

    private JSONObject json;

    public static final Parcelable.Creator<NotificationPayload> CREATOR = new Parcelable.Creator<NotificationPayload>() {

        @Override
        public NotificationPayload[] newArray(int i) {

            return new NotificationPayload[i];
        }

        @Override
        public NotificationPayload createFromParcel(Parcel parcel) {

            return new NotificationPayload(parcel);
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Only the JSON text is written; the Parcel constructor reads it back through the String
        // constructor.
        parcel.writeString(this.json.toString());
    }

    private NotificationPayload(String jsonText) {

        try {
            this.json = new JSONObject(jsonText);
        } catch (JSONException e) {
            timber.log.Timber.e(e);
            // Text that is not valid JSON becomes an empty object, so getType is null and the
            // accessors return their fallbacks instead of throwing.
            this.json = new JSONObject();
        }
    }

    public static NotificationPayload parse(String jsonText, NotificationRouter router) {

        // A missing or empty string gives no payload at all, rather than an invalid one.
        if (jsonText == null || jsonText.isEmpty()) {

            return null;
        }

        // A null router keeps whatever resolver was set before.
        if (router != null) {

            setResolver(router);
        }

        return new NotificationPayload(jsonText);
    }

    public static void setResolver(NotificationRouter notificationRouter) {

        resolver = notificationRouter;
    }

    /**
     * True only when "id" names an ActionType, compared ignoring case.
     */
    public boolean isValid() {

        return getType() != null;
    }

    public Class<? extends Activity> getActivityClass() {

        try {
            return resolver.getActivityClass(this.json.getString("activity"));
        } catch (JSONException e) {

            timber.log.Timber.e(e, this.json.toString());

            // A missing "activity" key falls back to the router's main activity class.
            return resolver.getMainActivityClass();
        }
    }

    public String getAppName() {

        try {
            return this.json.getString("app_name");
        } catch (JSONException e) {

            timber.log.Timber.e(e, this.json.toString());

            return null;
        }
    }

    public int getIconResId() {

        ActionType type = getType();

        if (type == null) {

            return 0;
        }

        // ACTIVITY, OFFER and payloads without a valid type get 0, meaning no icon resource.
        switch (type) {
            case SHARE:

                return Visibilities.shareIcon;

            case RATE:

                return Visibilities.rateIcon;

            case APPS:
            case APP:

                return Visibilities.appsIcon;

            case LINK:

                return Visibilities.linkIcon;

            default:
                return 0;
        }
    }

    public ActionType getType() {

        try {
            String id = this.json.getString("id");

            if (id == null || id.isEmpty()) {

                throw new IllegalArgumentException();
            }

            // For example, "offer" gives OFFER. An unknown or empty id ends in the catch below and
            // gives null.
            return ActionType.valueOf(id.toUpperCase(Locale.ENGLISH));

        } catch (JSONException | IllegalArgumentException e) {

            timber.log.Timber.e(e, this.json.toString());

            return null;
        }
    }

    public String getLink() {

        try {
            return this.json.getString("link");
        } catch (JSONException e) {

            timber.log.Timber.e(e, this.json.toString());

            return null;
        }
    }

    public String getName() {

        try {
            return this.json.getString("name");
        } catch (JSONException e) {

            // Unlike the other accessors, a missing name is not logged; getButtonLabel falls back
            // when it is null.
            return null;
        }
    }

    /**
     * A non-empty "name" wins. Otherwise a fixed English label is chosen by type: {"id":"rate"}
     * gives "Rate", and an invalid type gives "".
     */
    public String getButtonLabel() {

        String name = getName();

        if (name != null && !name.isEmpty()) {

            return name;
        }

        ActionType type = getType();

        if (type == null) {

            return "";
        }

        switch (type) {
            case SHARE:

                return "Share";

            case RATE:

                return "Rate";

            case APPS:
            case APP:

                return "View";

            case LINK:
            case ACTIVITY:

                return "Open";

            case OFFER:

                return "Get It";

            default:
                return "";
        }
    }

    @Override
    public int describeContents() {

        return 0;
    }

    protected NotificationPayload(Parcel parcel) {

        // Restores the payload from the JSON text written by writeToParcel.
        this(parcel.readString());
    }
}
