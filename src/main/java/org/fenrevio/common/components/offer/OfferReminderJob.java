/*
 * Schedules and delivers offer-expiry reminder notifications with the android-job JobManager. The
 * static side turns an offer's expiry into a list of dated reminders: at most one per day before
 * the last day, plus several on the last day. It schedules one job per future reminder under a
 * shared tag, cancelling earlier ones first. Each job carries the discount, an expiry label and
 * the expiry instant as extras. When the job runs, it checks stored purchase, subscription and
 * opt-in state and the expiry, then builds a notification map and a drawn banner bitmap and passes
 * them to subclass-supplied notification and sender objects.
 */
package org.fenrevio.common.components.offer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.CanvasHelper;
import app.util.DateUtils;
import app.util.ResourceUtils;

import org.fenrevio.common.components.ErrorReporter;
import org.fenrevio.common.components.R;
import org.fenrevio.common.components.cloud.BaseOfferConfig;
import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.notification.NotificationAnalytics;
import org.fenrevio.common.components.notification.NotificationData;
import org.fenrevio.common.components.notification.NotificationRouter;
import org.fenrevio.common.components.notification.NotificationSender;

/**
 * Subclasses fix the promo, config and notification types and supply the two factory methods at
 * the end; the run checks, banner drawing and all scheduling logic live here.
 */
public abstract class OfferReminderJob<PromoType extends Enum<PromoType>,
        C extends BaseOfferConfig<PromoType, C>,
        D extends NotificationData<PromoType, C>> extends Job {

    private final Context context;
    private final SystemClock timeUtils;
    /**
     * Supplies the purchase and subscription state, the reminder opt-in flag and the server time
     * offset that onRunJob and isStillValid check.
     */
    private final SubscriptionState localStorage;
    /**
     * Despite its name, this is the analytics object passed to createNotificationSender.
     */
    private final NotificationAnalytics notificationSender;
    /**
     * Passed unchanged, with timeUtils, to createPromoNotification.
     */
    private final NotificationRouter notificationContext;

    public OfferReminderJob(Context context,
                            NotificationRouter notificationContext,
                            SystemClock timeUtils,
                            SubscriptionState localStorage,
                            NotificationAnalytics notificationSender) {
        this.context = context;
        this.notificationContext = notificationContext;
        this.timeUtils = timeUtils;
        this.localStorage = localStorage;
        this.notificationSender = notificationSender;
    }

    /**
     * OfferReminderJob tag
     */
    private static final String TAG = "offer_reminder";

    /**
     * Notification channel id used for every reminder this job sends.
     */
    private static final String CHANNEL_OFFERS = "org.fenrevio.common.channel_offers";

    /**
     * Job extras
     */
    private static final String EXTRA_OFFER_DISCOUNT = "offer_discount";

    /**
     * Holds the human-readable expiry text, such as "tomorrow" or "on " plus a date. It becomes
     * part of the notification id, the title and the banner.
     */
    private static final String EXTRA_OFFER_EXPIRY_DETAIL = "offer_expiry";

    /**
     * Holds the absolute expiry instant, so a reminder that fires late can still be dropped once
     * the offer has ended.
     */
    private static final String EXTRA_OFFER_EXPIRATION_MILLIS = "offer_expiry_epoch_millis";

    @Override
    protected Result onRunJob(Params jobParams) {
        // A reminder is sent only if the user owns neither the one-time product nor an active
        // subscription, has reminders enabled, and the offer has not expired. All three checks
        // read current state at run time, not at scheduling time.
        if (!(localStorage.isOneTimeProductPurchased() || localStorage.isAnySubscriptionActive()) && localStorage.areOfferRemindersEnabled() && isStillValid(jobParams)) {
            createNotificationSender(context, notificationSender)
                    .sendOnChannel(buildNotification(context, jobParams),
                            CHANNEL_OFFERS, R.string.notification_category_offers);
        }
        // SUCCESS is returned whether or not a notification was sent.
        return Result.SUCCESS;
    }

    /**
     * Offer notification is valid if either expiry is not set, or the expiry is still in the future.
     */
    private boolean isStillValid(Params job) {
        // A missing extra reads as 0, which is treated the same as no expiry.
        long expiresAtMillis = job.getExtras().getLong(EXTRA_OFFER_EXPIRATION_MILLIS, 0L);
        if (expiresAtMillis == 0L) {
            // No expiry set.
            return true;
        }
        // Compares against the time SystemClock.offsetMillis derives from the stored server
        // offset, not the raw device clock.
        return expiresAtMillis > SystemClock.offsetMillis(localStorage.getServerTimeOffset());
    }

    private D buildNotification(Context context, Params job) {
        PersistableBundleCompat extras = job.getExtras();
        int discount = extras.getInt(EXTRA_OFFER_DISCOUNT, 0);
        String expiry = extras.getString(EXTRA_OFFER_EXPIRY_DETAIL, "soon");
        Map<String, String> notification = new HashMap<>();
        // The id is built from the expiry text, e.g. "offer_reminder_tomorrow". Reminders
        // scheduled with the same text therefore share an id.
        notification.put("id", "offer_reminder_" + expiry);
        notification.put("priority", "high");
        notification.put("activity", "premium");
        // %% prints a literal percent sign. With discount 30 and expiry "tomorrow" the title reads
        // "30% OFF (Ends tomorrow)".
        notification.put("title", String.format(Locale.ENGLISH, "%d%% OFF (Ends %s)", discount, expiry));
        notification.put("subtitle", context.getString(R.string.upgrade_premium_achieve_more));
        notification.put("message", context.getString(R.string.upgrade_premium_achieve_more));
        D promoNotification = createPromoNotification(context, notification, notificationContext, timeUtils);

        // create custom banner
        Bitmap banner = createBanner(context, discount, expiry);
        // The drawn banner is attached to the notification object after the subclass has created
        // it from the map.
        promoNotification.setCachedIcon(banner);
        return promoNotification;
    }

    /**
     * @param context the current Context.
     * @param discount the discount percentage to show in the offer notification.
     * @param expiry the expiry date of the offer.
     * @return A Bitmap to use a banner.
     */
    public static Bitmap createBanner(Context context, int discount, String expiry) {
        // The outer bitmap takes the full banner dimensions. The overlay drawn by drawBanner is
        // smaller or equal and gets centered on it.
        Bitmap bitmap =
                Bitmap.createBitmap(
                        context.getResources().getDimensionPixelOffset(R.dimen.notification_banner_width),
                        context.getResources().getDimensionPixelOffset(R.dimen.notification_banner_height),
                        Bitmap.Config.ARGB_8888);

        // Prepare canvas.
        Canvas canvas = new Canvas(bitmap);
        CanvasHelper.fillBackground(context, canvas, R.color.notification_banner_background);
        Bitmap overlay = drawBanner(context, discount, expiry);
        // Centers the overlay. With a 400 px banner and a 300 px overlay, the left edge is (400 -
        // 300) / 2 = 50. A larger overlay would get a negative offset and be clipped.
        canvas.drawBitmap(
                overlay,
                (bitmap.getWidth() - overlay.getWidth()) / 2f,
                (bitmap.getHeight() - overlay.getHeight()) / 2f,
                null);
        return bitmap;
    }

    /**
     * Draws the contents of the banner.
     *
     * @param context the current Context.
     * @param discount the discount percentage to show in the offer notification.
     * @param expiry the expiry date of the offer.
     * @return A transparent banner overlay.
     */
    private static Bitmap drawBanner(Context context, int discount, String expiry) {
        Resources resources = context.getResources();

        int width = resources.getDimensionPixelSize(R.dimen.notification_banner_overlay_width);
        int height = resources.getDimensionPixelSize(R.dimen.notification_banner_overlay_height);

        // Prepare banner overlay.
        Bitmap banner = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(banner);
        int padding = resources.getDimensionPixelSize(R.dimen.notification_banner_overlay_padding);
        int lineHeight = resources.getDimensionPixelSize(R.dimen.notification_banner_overlay_line_height);

        // draw crown image
        Drawable crown = ResourceUtils.getTintedDrawable(context, R.drawable.ic_premium_crown_with_background);
        int crownSize = resources.getDimensionPixelSize(R.dimen.notification_banner_overlay_image_size);
        int crownLeft = padding;
        // Centers the crown vertically, e.g. height 120 and size 48 give top 36. Setting bottom to
        // height minus top keeps equal margins above and below.
        int crownTop = (height - crownSize) / 2;
        int crownRight = crownLeft + crownSize;
        int crownBottom = height - crownTop;
        CanvasHelper.drawDrawable(canvas, crown, crownLeft, crownTop, crownRight, crownBottom);

        // draw banner text, and ensure no overflow to crown image
        int textLeft = crownRight + padding;
        // Centers a block of three line slots and puts the first baseline at the bottom of the
        // first slot. With height 120 and lineHeight 30 the baselines fall at 45, 75 and 105.
        int baseLineLeftUpper = (height - (3 * lineHeight)) / 2 + lineHeight;

        // draw uppermost text
        Typeface espressoScript = Typeface.create(resources.getString(R.string.font_espresso_script), Typeface.NORMAL);
        int espressoTextSize = resources.getDimensionPixelSize(R.dimen.notification_banner_overlay_text_size_medium);
        int espressoTextColor = ContextCompat.getColor(context, R.color.notification_banner_overlay_text_color_secondary);
        String bannerText = context.getString(R.string.upgrade_premium_achieve_more);
        CanvasHelper.drawText(canvas, textLeft, baseLineLeftUpper, bannerText.toUpperCase(Locale.ENGLISH), espressoScript, espressoTextSize, espressoTextColor);

        // draw middle large text
        int baseLineLeftMiddle = baseLineLeftUpper + lineHeight;
        Typeface barlow = Typeface.create(resources.getString(R.string.font_barlow), Typeface.NORMAL);
        int barlowTextSize = resources.getDimensionPixelSize(R.dimen.notification_banner_overlay_text_size_large);
        int barlowTextColor = ContextCompat.getColor(context, R.color.notification_banner_overlay_text_color_primary);
        CanvasHelper.drawText(canvas, textLeft, baseLineLeftMiddle, String.format(Locale.ENGLISH, "%d%% Off", discount), barlow, barlowTextSize, barlowTextColor);

        // draw lowermost smaller text, with a background
        int baseLineLeftLower = baseLineLeftMiddle + lineHeight;
        Typeface karla = Typeface.create(resources.getString(R.string.font_encode_sans_rounded), Typeface.NORMAL);
        int karlaTextSize = resources.getDimensionPixelSize(R.dimen.notification_banner_overlay_text_size_small);
        int karlaPrimaryTextColor = ContextCompat.getColor(context, R.color.notification_banner_overlay_text_color_offer_primary);
        int karlaBackgroundColor = ContextCompat.getColor(context, R.color.notification_banner_overlay_offer_info_background);
        int paddingHorizontal = resources.getDimensionPixelSize(R.dimen.notification_banner_overlay_offer_info_padding_horizontal);
        int paddingVertical = resources.getDimensionPixelSize(R.dimen.notification_banner_overlay_offer_info_padding_vertical);
        String offerText = String.format(Locale.ENGLISH, "Ends %s", expiry);
        // Shows e.g. "ENDS TOMORROW" or "ENDS ON " plus a date, padded by the offer-info
        // background.
        CanvasHelper.drawTextWithBackground(canvas, textLeft, baseLineLeftLower, offerText.toUpperCase(Locale.ENGLISH), karla, karlaTextSize, karlaPrimaryTextColor, karlaBackgroundColor, paddingHorizontal, paddingVertical);

        return banner;
    }

    /**
     * Callers must pass an offer with a non-null expiry date, because getTime() is called on it.
     * scheduleReminders checks this before reaching here.
     */
    private static PersistableBundleCompat buildJobExtras(Offer offer, String tag) {
        PersistableBundleCompat jobExtras = new PersistableBundleCompat();
        jobExtras.putInt(EXTRA_OFFER_DISCOUNT, offer.getDiscount());
        jobExtras.putString(EXTRA_OFFER_EXPIRY_DETAIL, tag);
        jobExtras.putLong(EXTRA_OFFER_EXPIRATION_MILLIS, offer.getExpiryDate().getTime());
        return jobExtras;
    }

    /**
     * JobManager.instance() requires the JobManager to have been created beforehand.
     */
    static void scheduleReminders(Offer offer, Date currentTime) {
        timber.log.Timber.d("Scheduling reminders for Offer: %s", offer);
        // Every earlier reminder job is cancelled first, so each call replaces the whole schedule.
        // Dismissing an offer or clearing its expiry therefore also removes the pending reminders.
        JobManager.instance().cancelAllForTag(TAG);
        if (offer.isDismissed() || offer.getExpiryDate() == null) {
            return;
        }

        List<OfferReminder> reminders = computeReminderTimes(offer.getExpiryDate(), currentTime);
        for (OfferReminder reminder : reminders) {
            // Delays are relative to the currentTime argument, not to the clock when scheduleAsync
            // runs.
            long reminderTimeMillis = reminder.getReminderDate().getTime() - currentTime.getTime();
            // Reminders at or before currentTime are not scheduled. This includes the IN_AN_HOUR
            // reminder that computeReminderTimes dates at currentTime itself.
            if (reminderTimeMillis <= 0) {
                continue;
            }

            String tag = reminder.getOfferExpiryInfo();
            // When the reminder has no expiry text, the timing's label is used, e.g. TOMORROW
            // gives "tomorrow".
            if (tag.isEmpty()) {
                tag = reminder.getOfferExpiry().label();
            }

            JobRequest.Builder jobRequest = new JobRequest.Builder(TAG);
            // The job may run anywhere from the reminder time to 15 minutes after it, and only
            // while a network connection is available.
            jobRequest.setExecutionWindow(reminderTimeMillis, reminderTimeMillis + TimeUnit.MINUTES.toMillis(15));
            jobRequest.setExtras(buildJobExtras(offer, tag));
            jobRequest.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);

            // Scheduling completes asynchronously. The log line below is written before this
            // callback reports success or failure.
            jobRequest.build().scheduleAsync((code, reason, exception) -> {
                if (code == -1 || exception != null) {
                    ErrorReporter.reportNonFatal(exception, String.format(Locale.ENGLISH, "Failed to schedule offer reminder: %s", reminder.getOfferExpiry().label()));
                }
            });
            timber.log.Timber.d("Scheduled reminder: %s on %s", tag, DateUtils.formatDateTime(reminder.getReminderDate()));
        }
    }

    public static List<OfferReminder> computeReminderTimes(Date offerExpiry, Date currentTime) {
        List<OfferReminder> reminders = new ArrayList<>();

        // An absent or already-past expiry yields an empty list, so nothing gets scheduled.
        if (offerExpiry == null || offerExpiry.getTime() <= currentTime.getTime()) {
            return reminders;
        }

        int[] PREFERRED_HOURS_OF_DAY = new int[]{22, 18, 10};
        // Start of the day before the expiry day. A reminder on that day is labelled TOMORROW.
        Date firstSafeMorningDayStart = DateUtils.previousDay(DateUtils.startOfDay(offerExpiry));

        // find today
        int[] hoursOfDay = PREFERRED_HOURS_OF_DAY.clone();
        // Sorting a copy gives 10, 18, 22, so the loop below picks the earliest preferred hour
        // still ahead today. The original descending order is kept for the daily rotation further
        // down.
        Arrays.sort(hoursOfDay);
        for (int hourOfDay : hoursOfDay) {
            Date reminderTime = DateUtils.withTime(currentTime, hourOfDay, 0, 0);
            // Skips hours that have already passed or that fall at or after expiry.
            if (!reminderTime.after(currentTime) || !reminderTime.before(offerExpiry)) {
                continue;
            }

            // only the earliest suitable hour today gets a reminder
            if (DateUtils.isSameDayStart(reminderTime, offerExpiry)) {
                // On the expiry day itself, the today reminder is kept only if it falls more than
                // 5 hours before expiry. The last-day reminders below cover the final hours. The
                // break still ends the loop when it is dropped.
                if (DateUtils.absoluteDifference(reminderTime, offerExpiry) > TimeUnit.HOURS.toMillis(5)) {
                    reminders.add(new OfferReminder(reminderTime, ReminderTiming.TODAY));
                }
            } else if (DateUtils.isSameDayStart(reminderTime, firstSafeMorningDayStart)) {
                reminders.add(new OfferReminder(reminderTime, ReminderTiming.TOMORROW));
            } else {
                // Example: now Mon 09:00, expiry Thu 20:00 gives Mon 10:00 IN_FUTURE, with text
                // "on " plus Thursday's date.
                reminders.add(new OfferReminder(reminderTime, ReminderTiming.IN_FUTURE, ReminderTiming.formatEndsOn(offerExpiry)));
            }
            break;
        }

        // fill all days in between, one reminder per day, rotating through the preferred hours
        Date nextDay = DateUtils.nextDay(DateUtils.startOfDay(currentTime));
        int hourIndex = 0;
        while (DateUtils.startOfDay(nextDay).before(DateUtils.startOfDay(offerExpiry))) {
            Date reminderTime;
            if (DateUtils.isSameDayStart(nextDay, firstSafeMorningDayStart)) {
                // The day before expiry always uses 10:00. It still advances hourIndex, so that
                // day uses up one slot of the rotation.
                reminderTime = DateUtils.withTime(nextDay, 10, 0, 0);
                reminders.add(new OfferReminder(reminderTime, ReminderTiming.TOMORROW));
            } else {
                reminderTime = DateUtils.withTime(nextDay, PREFERRED_HOURS_OF_DAY[hourIndex], 0, 0);
                reminders.add(new OfferReminder(reminderTime, ReminderTiming.IN_FUTURE, ReminderTiming.formatEndsOn(offerExpiry)));
            }
            nextDay = DateUtils.nextDay(nextDay);
            // The index cycles 0, 1, 2, 0, giving hours 22, 18, 10, 22 on successive in-between
            // days.
            hourIndex = (hourIndex + 1) % PREFERRED_HOURS_OF_DAY.length;
        }

        // add multiple reminders on last day of offer
        long timeWhenReminderStartsToTriggerFew = offerExpiry.getTime() - TimeUnit.HOURS.toMillis(4);
        // 00:01 on the expiry day, computed with DateUtils.withTime from the expiry date.
        Date cleanupJobTimeForNightBeforeOfferExpires = DateUtils.withTime(offerExpiry, 0, 1, 0);

        // add a reminder just after midnight on the day the offer expires
        if (cleanupJobTimeForNightBeforeOfferExpires.getTime() < timeWhenReminderStartsToTriggerFew &&
                cleanupJobTimeForNightBeforeOfferExpires.after(currentTime)) {
            reminders.add(new OfferReminder(cleanupJobTimeForNightBeforeOfferExpires, ReminderTiming.TODAY));
        }

        // add a reminder four hours before the offer expires
        if (timeWhenReminderStartsToTriggerFew >= currentTime.getTime()) {
            reminders.add(new OfferReminder(new Date(timeWhenReminderStartsToTriggerFew), ReminderTiming.IN_FEW_HOURS));
        }

        // add IN_AN_HOUR reminder
        long timeWhenReminderStartsToTriggerAnHour = offerExpiry.getTime() - TimeUnit.HOURS.toMillis(1);
        if (timeWhenReminderStartsToTriggerAnHour > currentTime.getTime()) {
            reminders.add(new OfferReminder(new Date(timeWhenReminderStartsToTriggerAnHour), ReminderTiming.IN_AN_HOUR));
        } else {
            // less than an hour left, so remind now
            reminders.add(new OfferReminder(currentTime, ReminderTiming.IN_AN_HOUR));
        }

        return reminders;
    }

    public enum ReminderTiming {

        IN_AN_HOUR,

        IN_FEW_HOURS,

        TONIGHT,

        TODAY,

        TOMORROW,

        IN_FUTURE;

        /**
         * Gives "on " followed by the date formatted with DateUtils.dayMonthFormat. It is used as
         * expiry text on IN_FUTURE reminders.
         */
        public static String formatEndsOn(Date date) {
            return "on " + DateUtils.dayMonthFormat.format(date);
        }

        /**
         * The fallback text stored in job extras. Values without their own case lowercase their
         * name, e.g. TODAY gives "today".
         */
        public String label() {
            switch (this) {
                case IN_AN_HOUR:
                    return "in an hour";
                case IN_FEW_HOURS:
                    return "in few hours";
                case IN_FUTURE:
                    return "soon";
                default:
                    return toString().toLowerCase(Locale.ENGLISH);
            }
        }

    }

    /**
     * Builds the subclass's notification object from the id, priority, activity, title, subtitle
     * and message map.
     */
    protected abstract D createPromoNotification(Context context, Map<String, String> notification, NotificationRouter notificationContext, SystemClock timeUtils);

    /**
     * Supplies the sender that onRunJob uses to post the built notification on CHANNEL_OFFERS.
     */
    protected abstract NotificationSender<PromoType, C, D> createNotificationSender(Context context, NotificationAnalytics analytics);

}
