/*
 * Collects the string resource ids the components code reads, grouped by feature: the about page
 * with its links and support mail, notification channels and update messages, three tuning
 * presets, offer buttons and expiry phrases, and trial countdown phrases. The fields are plain
 * ints, and no text is loaded here, so callers still resolve each through a Context or Resources.
 * Renaming a field breaks its readers, while editing the resource only changes the text shown.
 */
package org.fenrevio.common.components;

/**
 * String ids under the names the components code uses; each is the R.string of the same name.
 */
public final class StringRes {

    // About page and menu actions
    public static final int about_title = R.string.about_title;
    /**
     * website and website_url are separate ids, as are store_page and store_url below, so each
     * string is edited on its own.
     */
    public static final int website = R.string.website;
    public static final int website_url = R.string.website_url;
    public static final int warmup_url = R.string.warmup_url;
    public static final int youtube_channel = R.string.youtube_channel;
    public static final int facebook_page = R.string.facebook_page;
    public static final int twitter_profile = R.string.twitter_profile;
    public static final int telegram_channel = R.string.telegram_channel;
    public static final int store_page = R.string.store_page;
    public static final int store_url = R.string.store_url;
    public static final int support_email = R.string.support_email;
    /**
     * support_email and supportEmail point at two different resources, not at one resource under
     * two names, so editing one leaves the other unchanged.
     */
    public static final int supportEmail = R.string.supportEmail;
    public static final int support_subject = R.string.support_subject;
    public static final int support_chooser_title = R.string.support_chooser_title;
    public static final int feedback_subject = R.string.feedback_subject;
    public static final int feedback_question = R.string.feedback_question;
    public static final int feedback_chooser_title = R.string.feedback_chooser_title;
    public static final int email_chooser_title = R.string.email_chooser_title;
    public static final int no_app_for_link = R.string.no_app_for_link;
    public static final int no_app_found = R.string.no_app_found;
    public static final int thanks_message = R.string.thanks_message;
    public static final int help_dialog_title = R.string.help_dialog_title;
    public static final int help_dialog_message = R.string.help_dialog_message;
    public static final int help_dialog_positive = R.string.help_dialog_positive;
    public static final int help_dialog_negative = R.string.help_dialog_negative;
    public static final int purchaseFailureEmailSubject = R.string.purchaseFailureEmailSubject;
    public static final int purchaseFailureEmailBody = R.string.purchaseFailureEmailBody;

    // Notifications and in-app update
    public static final int defaultChannelName = R.string.defaultChannelName;
    public static final int offersChannelName = R.string.offersChannelName;
    public static final int defaultNotificationTitle = R.string.defaultNotificationTitle;
    public static final int you_can_restart_to_update = R.string.you_can_restart_to_update;
    public static final int update_installed = R.string.update_installed;

    // Tuning presets (TuningPreset)
    public static final int shruti_base_frequency = R.string.shruti_base_frequency;
    /**
     * Each preset here repeats the same seven suffixes in the same order (base_frequency, density,
     * offset, tonic, tuning_label, steps, range), so a field of one preset has its counterpart at
     * the same place in the others.
     */
    public static final int shruti_density = R.string.shruti_density;
    public static final int shruti_offset = R.string.shruti_offset;
    public static final int shruti_tonic = R.string.shruti_tonic;
    public static final int shruti_tuning_label = R.string.shruti_tuning_label;
    public static final int shruti_steps = R.string.shruti_steps;
    public static final int shruti_range = R.string.shruti_range;
    public static final int sadhakam_base_frequency = R.string.sadhakam_base_frequency;
    public static final int sadhakam_density = R.string.sadhakam_density;
    public static final int sadhakam_offset = R.string.sadhakam_offset;
    public static final int sadhakam_tonic = R.string.sadhakam_tonic;
    public static final int sadhakam_tuning_label = R.string.sadhakam_tuning_label;
    public static final int sadhakam_steps = R.string.sadhakam_steps;
    public static final int sadhakam_range = R.string.sadhakam_range;
    /**
     * shrutibox is the third preset, and its seven ids close the 21 tuning fields.
     */
    public static final int shrutibox_base_frequency = R.string.shrutibox_base_frequency;
    public static final int shrutibox_density = R.string.shrutibox_density;
    public static final int shrutibox_offset = R.string.shrutibox_offset;
    public static final int shrutibox_tonic = R.string.shrutibox_tonic;
    public static final int shrutibox_tuning_label = R.string.shrutibox_tuning_label;
    public static final int shrutibox_steps = R.string.shrutibox_steps;
    public static final int shrutibox_range = R.string.shrutibox_range;

    // Offers
    public static final int default_offer_button = R.string.default_offer_button;
    public static final int premium_offer_accept = R.string.premium_offer_accept;
    public static final int premium_offer_later = R.string.premium_offer_later;
    public static final int premium_offer_never = R.string.premium_offer_never;
    public static final int no_offer = R.string.no_offer;
    /**
     * The expiry phrases come in two kinds: relative ones (an hour, hours and minutes, minutes)
     * and absolute ones (a date, a weekday, today or tomorrow at a time).
     */
    public static final int expiry_in_an_hour = R.string.expiry_in_an_hour;
    public static final int expiry_in_hours_min = R.string.expiry_in_hours_min;
    public static final int expiry_in_min = R.string.expiry_in_min;
    public static final int expiry_on_date = R.string.expiry_on_date;
    /**
     * The seven weekday expiry ids run Sunday to Saturday, in the same order as the plain weekday
     * ids in the trial group.
     */
    public static final int expiry_on_sunday = R.string.expiry_on_sunday;
    public static final int expiry_on_monday = R.string.expiry_on_monday;
    public static final int expiry_on_tuesday = R.string.expiry_on_tuesday;
    public static final int expiry_on_wednesday = R.string.expiry_on_wednesday;
    public static final int expiry_on_thursday = R.string.expiry_on_thursday;
    public static final int expiry_on_friday = R.string.expiry_on_friday;
    public static final int expiry_on_saturday = R.string.expiry_on_saturday;
    /**
     * expiry_today_at_time and expiry_tomorrow_at_time end the offer group, and their trial
     * counterparts are today_at_time_format and tomorrow_at_time_format.
     */
    public static final int expiry_today_at_time = R.string.expiry_today_at_time;
    public static final int expiry_tomorrow_at_time = R.string.expiry_tomorrow_at_time;

    // Trial countdown
    public static final int in_an_hour = R.string.in_an_hour;
    /**
     * The trial countdown has its own ids parallel to the offer expiry ones (in_an_hour beside
     * expiry_in_an_hour, in_mm_format beside expiry_in_min, and so on). They are different
     * resources, so rewording one group leaves the other as it was.
     */
    public static final int in_hh_mm_format = R.string.in_hh_mm_format;
    public static final int in_mm_format = R.string.in_mm_format;
    public static final int date_format = R.string.date_format;
    public static final int today_at_time_format = R.string.today_at_time_format;
    public static final int tomorrow_at_time_format = R.string.tomorrow_at_time_format;
    /**
     * These are bare weekday names, unlike the expiry_on_* ids above, which are separate resources
     * for each day.
     */
    public static final int sunday = R.string.sunday;
    public static final int monday = R.string.monday;
    public static final int tuesday = R.string.tuesday;
    public static final int wednesday = R.string.wednesday;
    public static final int thursday = R.string.thursday;
    public static final int friday = R.string.friday;
    public static final int saturday = R.string.saturday;

    /**
     * The private constructor means the class only holds ids and cannot be instantiated from
     * outside.
     */
    private StringRes() {
    }
}
