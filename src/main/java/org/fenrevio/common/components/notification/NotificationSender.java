/*
 * Builds and posts Android notifications from NotificationData and logs each one that is shown.
 * send picks a channel from the primary action's type and calls sendOnChannel, which builds a tap
 * PendingIntent through a TaskStackBuilder and then calls showNotification. That method asks
 * shouldShow, creates the channel on API 26+, fills the builder with text or a big picture and up
 * to three action buttons, posts the notification and calls logShown. Every intent built here
 * carries from_notification and notification_id extras for the activity it opens.
 */
package org.fenrevio.common.components.notification;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import app.util.StringUtils;

import org.fenrevio.common.components.ColorRes;
import org.fenrevio.common.components.ErrorReporter;
import org.fenrevio.common.components.StringRes;
import org.fenrevio.common.components.ThemeResIds;
import org.fenrevio.common.components.Visibilities;
import org.fenrevio.common.components.cloud.BaseOfferConfig;
import org.fenrevio.common.components.device.AudioSessionState;
import org.fenrevio.common.components.offer.Offer;
import org.fenrevio.common.components.offer.OfferManager;

public class NotificationSender<PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>, T extends NotificationData<PromoType, C>> {
    private final Context context;
    private final NotificationAnalytics analytics;
    /**
     * Optional; when null, shouldShow lets every notification through, offers included.
     */
    private final OfferManager offerChecker;

    public NotificationSender(Context context, NotificationAnalytics analytics) {
        this(context, analytics, null);
    }

    /**
     * Removes every notification this app has posted.
     */
    static void cancelAll(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * Every intent built here starts from these two extras; id is stored as given, even when null.
     */
    static Intent createBaseIntent(Context context, Class<? extends Activity> activity, String id) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("from_notification", true);
        intent.putExtra("notification_id", id);
        return intent;
    }

    static Intent createIntentWithExtras(Context context, Class<? extends Activity> activity, String id, Bundle extras) {
        Intent intent = createBaseIntent(context, activity, id);
        if (extras != null) {
            // Caller extras are added after the base ones, so a caller key named from_notification
            // or notification_id overwrites them.
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * The extra is added only when StringUtils.isEmpty(key) is false and action is non-null. Otherwise the intent
     * has just the base extras.
     */
    static Intent createActionIntent(Context context, Class<? extends Activity> activity, String id, String key, Parcelable action) {
        Intent intent = createBaseIntent(context, activity, id);
        if (!StringUtils.isEmpty(key) && action != null) {
            intent.putExtra(key, action);
        }
        return intent;
    }

    private PendingIntent buildPendingIntent(T note) {
        Context context = this.context;

        Class<? extends Activity> activityClass = note.getActivityClass();

        Intent startIntent;
        // Only notes whose activity name is "action" carry their primary action under the "action"
        // key; all other notes get their plain extras bundle.
        String actionAlias = actionExtraKey(note);

        if (actionAlias != null) {
            Parcelable payload = extractParcelable(note);
            startIntent = createActionIntent(context, activityClass, note.getId(), actionAlias, payload);
        } else {
            Bundle extras = note.getExtras();
            startIntent = createIntentWithExtras(context, activityClass, note.getId(), extras);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the activity's declared parent activities, so Back from the opened screen walks up
        // that stack.
        stackBuilder.addParentStack(activityClass);
        stackBuilder.addNextIntent(startIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per activity class. A
        // newer notification's extras therefore replace those of an earlier one still showing.
        // FLAG_IMMUTABLE is required from API 31.
        int startId = 0;
        int mutability = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return stackBuilder.getPendingIntent(startId, mutability);
    }

    /**
     * This method and actionExtraKey test the same activity name, so the key and the payload are
     * either both set or both null.
     */
    private Parcelable extractParcelable(T note) {
        return "action".equals(note.getActivityName()) ? note.getPrimaryAction() : null;
    }

    private String actionExtraKey(T note) {
        return "action".equals(note.getActivityName()) ? "action" : null;
    }

    private PendingIntent createActionPendingIntent(Context context, T note, NotificationPayload payload, int index) {
        Class<? extends Activity> actionClass = note.getActionActivityClass();
        Intent actionIntent = createActionIntent(context, actionClass, note.getId(), "action", payload);
        int mutability = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // The button index, 1 to 3, is the request code, so each button keeps its own
        // PendingIntent. If all buttons shared one code, FLAG_UPDATE_CURRENT would make the last
        // button's action extra replace the others.
        return PendingIntent.getActivity(context, index, actionIntent, mutability);
    }

    private void showNotification(T note, PendingIntent contentIntent, String channelId, int channelNameResId) {
        // Checked first, so a rejected offer creates no channel, posts nothing and logs no shown
        // event.
        if (!shouldShow(note)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. The name comes from a string resource, and
            // createChannel leaves an existing channel untouched.
            createChannel(context, channelId, context.getString(channelNameResId), true);
        }

        String message = note.getMessage();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);

        notificationBuilder.setSmallIcon(Visibilities.notification);
        notificationBuilder.setColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.notificationAccent));
        notificationBuilder.setContentTitle(note.getTitle());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(note.getPriorityValue());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), ThemeResIds.themeStyle));
        }

        Bitmap image = note.getImage();
        // With an image, the expanded view is the picture and the collapsed text is the subtitle.
        // Without one, the message is used for both the collapsed line and the expanded big text.
        if (image != null) {
            NotificationCompat.BigPictureStyle big = new NotificationCompat.BigPictureStyle();
            big.bigPicture(image);
            big.setSummaryText(note.getSubtitle());
            notificationBuilder.setStyle(big);

            notificationBuilder.setContentText(note.getSubtitle());
        } else {
            notificationBuilder.setContentText(message);

            NotificationCompat.BigTextStyle big = new NotificationCompat.BigTextStyle();
            big.bigText(message);
            notificationBuilder.setStyle(big);

            notificationBuilder.setContentText(message);
        }

        if (contentIntent != null) {
            notificationBuilder.setContentIntent(contentIntent);
        }

        // Action slots 1, 2 and 3 are tried in order, and null or invalid ones are skipped; valid
        // actions at 1 and 3, for example, give two buttons.
        for (int index = 1; index <= 3; index++) {
            NotificationPayload action = note.getAction(index);
            if (action != null && action.isValid()) {
                int iconId = action.getIconResId();
                CharSequence title = action.getButtonLabel();

                PendingIntent actionPendingIntent = createActionPendingIntent(context, note, action, index);

                notificationBuilder.addAction(iconId, title, actionPendingIntent);
            }
        }

        try {
            // The channel name resource id is used as the notification id, so a newer notification
            // on the same channel replaces one still showing rather than stacking beside it.
            NotificationManagerCompat.from(context).notify(channelNameResId, notificationBuilder.build());
            // Logged only after notify returns. An exception from building or posting is reported
            // as non-fatal, and the shown event is skipped.
            analytics.logShown(note);
        } catch (Exception e) {
            ErrorReporter.reportNonFatal(e, "Failed to send notification. Logging and continuing.");
        }
    }

    @TargetApi(26)
    public static void createChannel(Context context, String channelId, String channelName, boolean enableLights) {
        // Default channels use high importance, which lets their notifications appear as heads-up
        // pop-ups.
        createChannelWithImportance(context, channelId, channelName, enableLights, NotificationManager.IMPORTANCE_HIGH);
    }

    @TargetApi(26)
    public static void createChannelWithImportance(Context context, String channelId, String channelName, boolean enableLights, int importance) {
        NotificationManager nm = AudioSessionState.notificationManager(context);

        // An existing channel is kept as it is, so a later change of name, importance or lights
        // here does not reach a device that already has the channel.
        NotificationChannel channel = nm.getNotificationChannel(channelId);
        if (channel == null) {
            channel = new NotificationChannel(channelId, channelName, importance);

            // Shows a launcher badge and the full notification on the lock screen.
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // Lights and vibration are turned on only when asked for; otherwise the channel keeps
            // its defaults.
            if (enableLights) {
                channel.enableLights(true);
                channel.setLightColor(Color.YELLOW);

                channel.enableVibration(true);
            }

            nm.createNotificationChannel(channel);
        }
    }

    protected Pair<String, Integer> channelFor(T note) {
        // Every note goes to the default channel unless its primary action is an OFFER; such a
        // note gets the offers channel id and the offers name resource.
        int channelNameResId = StringRes.defaultChannelName;
        String channelId = "org.fenrevio.common.channel_default";

        // Offer notifications go to their own channel.
        if (note.getPrimaryAction() != null
                && note.getPrimaryAction().getType() == ActionType.OFFER) {

            channelNameResId = StringRes.offersChannelName;
            channelId = "org.fenrevio.common.channel_offers";
        }

        return Pair.create(channelId, channelNameResId);
    }

    protected boolean shouldShow(T note) {
        int discountPercent = note.getOfferDiscountPercent();
        // A note counts as an offer only when an OfferManager exists and the discount is positive.
        // A note with a zero or negative discount is shown without asking the manager.
        boolean hasOffer = offerChecker != null && discountPercent > 0;

        if (!hasOffer) {
            // Notifications with no offers are shown.
            return true;
        }

        Offer offer = note.getOffer();
        // The offer manager decides whether an offer notification is shown.
        return offerChecker.storeOffer(offer);
    }

    public void send(T note) {
        Pair<String, Integer> channel = channelFor(note);

        // channelFor is protected, so a subclass can route notes to other channels before
        // sendOnChannel runs.
        sendOnChannel(note, channel.first, channel.second);
    }

    public void sendOnChannel(T note, String channelId, int channelNameResId) {
        // The tap intent is built even when shouldShow later rejects the note.
        PendingIntent startPendingIntent = buildPendingIntent(note);

        showNotification(note, startPendingIntent, channelId, channelNameResId);
    }

    public NotificationSender(Context context, NotificationAnalytics analytics, OfferManager offerChecker) {
        this.context = context;
        this.analytics = analytics;
        this.offerChecker = offerChecker;
    }
}
