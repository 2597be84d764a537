/*
 * Builds a notification model from a string map. The constructor copies the text keys, resolves
 * the target and action activity classes and the extras through a NotificationRouter, parses the
 * default action and up to three numbered actions, and reads the offer numbers. The getters then
 * derive values: the title falls back to a string resource, the priority is mapped to a number,
 * the image URL is built from the cloud config or a built-in base plus the density bucket, the
 * bitmap is loaded once and cached, and an Offer is computed from a duration or an expiry using
 * the SystemClock.
 */
package org.fenrevio.common.components.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.util.StringUtils;

import org.fenrevio.common.components.ErrorReporter;
import org.fenrevio.common.components.StringRes;
import org.fenrevio.common.components.cloud.BaseOfferConfig;
import org.fenrevio.common.components.device.DeviceInfo;
import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.offer.Offer;

public class NotificationData<PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> {

    private final BaseOfferConfig<PromoType, C> cloudConfig;

    private final Context context;

    /**
     * Null means no bitmap is held yet. getImage fills it on first load, or setCachedIcon sets it
     * directly.
     */
    private Bitmap cachedIcon;

    /**
     * Supplies "now" for getOffer. The clock's stored offset therefore shifts offer times.
     */
    private final SystemClock clock;

    private Class<? extends ActionActivity> actionActivityClass;

    private Class<? extends Activity> activityClass;

    private String activityName;

    private NotificationPayload action1;

    private NotificationPayload action2;

    private NotificationPayload action3;

    private NotificationPayload defaultAction;

    private Bundle extras;

    private String id;

    private String imageUrl;

    private String message;

    private String priority;

    private String subtitle;

    private String title;

    /**
     * 0 for a missing or malformed key, as for the two offer fields below.
     */
    private int offerDiscountPercent;

    private int offerDurationHours;

    private long offerExpiryEpochSeconds;

    /**
     * Passes a null cloud config, so getImageUrl always uses the built-in base.
     */
    public NotificationData(Context context, Map<String, String> map, NotificationRouter notificationRouter, SystemClock systemClock) {

        this(context, map, notificationRouter, systemClock, null);
    }

    /**
     * The index is 1-based: 1 to 3 return the numbered actions, and any other value returns null.
     * A slot whose key was missing is also null.
     */
    public NotificationPayload getAction(int i) {

        if (i == 1) {

            return this.action1;
        }

        if (i == 2) {

            return this.action2;
        }

        if (i != 3) {

            return null;
        }

        return this.action3;
    }

    Class<? extends ActionActivity> getActionActivityClass() {

        return this.actionActivityClass;
    }

    Class<? extends Activity> getActivityClass() {

        return this.activityClass;
    }

    String getActivityName() {

        return this.activityName;
    }

    public Bitmap getImage() {

        Bitmap bitmap = this.cachedIcon;

        if (bitmap != null) {

            return bitmap;
        }

        // When the load returns null, nothing is cached and the next call tries again.
        Bitmap loaded = DeviceInfo.loadBitmapFromUrl(getImageUrl());

        this.cachedIcon = loaded;

        return loaded;
    }

    public NotificationPayload getPrimaryAction() {

        return this.defaultAction;
    }

    public Bundle getExtras() {

        return this.extras;
    }

    public String getId() {

        return this.id;
    }

    // Builds <server path>/notification/<density bucket>/<image>.
    public URL getImageUrl() {

        // An empty or missing image name means no URL at all.
        if (StringUtils.isEmpty(this.imageUrl)) {

            return null;
        }

        String str = "https://cdn.example/images/";

        BaseOfferConfig<PromoType, C> config = this.cloudConfig;

        // The config's server path replaces the built-in base only when it is non-empty.
        if (config != null && !StringUtils.isEmpty(config.getImageServerPath())) {

            str = this.cloudConfig.getImageServerPath();
        }

        Locale locale = Locale.ENGLISH;

        // Lower-casing applies to the whole joined string, so capitals in the server path and in
        // the image name are lost too.
        String lowerCase = String.format(locale, "%s%s%s%s",
                StringUtils.ensureTrailingSlash(str),
                StringUtils.ensureTrailingSlash("notification"),
                StringUtils.ensureTrailingSlash(DeviceInfo.getDensityBucket(this.context).name()),
                this.imageUrl
        ).toLowerCase(locale);
        try {
            return new URL(lowerCase);
        } catch (MalformedURLException e) {

            // A malformed URL is reported as non-fatal and gives null instead of throwing.
            ErrorReporter.reportNonFatal(e, "Notification image url is malformed");

            return null;
        }
    }

    public String getMessage() {

        return this.message;
    }

    public Offer getOffer() {

        long expirySeconds = this.offerExpiryEpochSeconds;

        // With both the expiry and the duration at 0, there is no offer.
        if (expirySeconds == 0 && this.offerDurationHours == 0) {

            return Offer.empty();
        }

        int hours = this.offerDurationHours;

        // A non-zero duration wins over the expiry and counts from now: 24 hours gives now plus
        // 86,400,000 ms. The 60L literal makes the product a long, so 1,000 hours (3,600,000,000
        // ms) does not overflow an int. Otherwise the epoch seconds are turned into milliseconds.
        long time = hours != 0 ? 60L * 60000 * hours + this.clock.now().getTime() : expirySeconds * 1000;

        return Offer.create(this.offerDiscountPercent, new Date(time), this.clock.now());
    }

    public int getOfferDiscountPercent() {

        return this.offerDiscountPercent;
    }

    /**
     * Maps the priority text to -2 through 2, the same range as the NotificationCompat
     * PRIORITY_MIN to PRIORITY_MAX values.
     */
    public int getPriorityValue() {

        if (StringUtils.isEmpty(this.priority)) {

            return 0;
        }

        String str = this.priority;

        // Matching is case-sensitive, so "High" or any unknown word falls to the default of 0.
        switch (str) {
            case "min":

                return -2;

            case "low":

                return -1;

            default:
                return 0;

            case "high":

                return 1;

            case "max":

                return 2;
        }
    }

    public String getSubtitle() {

        // An empty subtitle becomes null, so callers test for null only.
        return !StringUtils.isEmpty(this.subtitle) ? this.subtitle : null;
    }

    public String getTitle() {

        // A missing or empty title is replaced by the defaultNotificationTitle string resource.
        return !StringUtils.isEmpty(this.title) ? this.title : this.context.getString(StringRes.defaultNotificationTitle);
    }

    public void setCachedIcon(Bitmap bitmap) {

        this.cachedIcon = bitmap;
    }

    public NotificationData(Context context, Map<String, String> map, NotificationRouter notificationRouter, SystemClock systemClock, BaseOfferConfig<PromoType, C> cloudConfig) {

        this.context = context;
        this.id = map.get("id");
        this.title = map.get("title");
        this.subtitle = map.get("subtitle");
        this.message = map.get("message");
        this.imageUrl = map.get("image");
        this.priority = map.get("priority");
        this.activityName = map.get("activity");
        // The target class and the extras are resolved once, here, from the "activity" name. Later
        // changes to the router do not affect them.
        this.activityClass = notificationRouter.getActivityClass(this.activityName);
        this.extras = notificationRouter.buildExtras(this.activityName, map.get("extras"));
        this.actionActivityClass = notificationRouter.getActionActivityClass();
        // Each action string that is non-empty also makes notificationRouter the shared static
        // resolver of NotificationPayload. A missing action key gives null.
        this.defaultAction = NotificationPayload.parse(map.get("action_default"), notificationRouter);
        this.action1 = NotificationPayload.parse(map.get("action_1"), notificationRouter);
        this.action2 = NotificationPayload.parse(map.get("action_2"), notificationRouter);
        this.action3 = NotificationPayload.parse(map.get("action_3"), notificationRouter);
        this.cloudConfig = cloudConfig;
        this.clock = systemClock;

        String discount = map.get("offer_discount_percent");

        // An absent key or a non-numeric value gives 0, so a malformed offer is read as no offer.
        this.offerDiscountPercent = (int) parseNumber(discount, true);

        String duration = map.get("offer_duration_hrs");

        this.offerDurationHours = (int) parseNumber(duration, true);

        String expiry = map.get("offer_expiry_epoch_seconds");

        // Read as a long, through the long branch of parseNumber.
        this.offerExpiryEpochSeconds = parseNumber(expiry, false);
    }

    /**
     * Turns an optional number string into a long. Null gives 0 with no report, and bad text gives
     * 0 with a non-fatal report.
     */
    private static long parseNumber(String value, boolean isInt) {

        try {
            // With isInt, values outside int range fail as well: "3000000000" gives 0 and a
            // report, while the long branch accepts it.
            return value == null ? 0L : isInt ? Integer.parseInt(value) : Long.parseLong(value);
        } catch (NumberFormatException e) {

            ErrorReporter.reportNonFatal(e, "Notification offer number is malformed");

            return 0L;
        }
    }
}
