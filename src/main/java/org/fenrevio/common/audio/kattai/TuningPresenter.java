/*
 * Observable model behind the tuning screens, holding the current kattai and a fine-tune offset
 * limited to -50..50. It loads both from KattaiPreferences on construction and on reload, and
 * writes them back in save. Each setter fires data-binding notifications for every dependent
 * property id, so bound views and registered callbacks refresh. Changing the kattai always resets
 * the fine tune to zero. The selection helpers move between a value and its low variant to keep
 * the male or female group.
 */
package org.fenrevio.common.audio.kattai;

import android.text.SpannableStringBuilder;

import androidx.databinding.BaseObservable;

import java.util.Locale;

import logging.core.Logger;
import toolkit.android.app.util.SpanHelper;

import org.fenrevio.common.audio.AudioConstants;

public class TuningPresenter extends BaseObservable {

    /**
     * Read by loadSettings and written only by save; the setters here change memory only.
     */
    private final KattaiPreferences settings;

    private Kattai kattai;
    private int fineTune;

    public TuningPresenter(KattaiPreferences settings) {
        super();

        this.settings = settings;

        loadSettings();
    }

    /**
     * Builds the label, then optionally the note name, then the fine-tune text, each later part
     * preceded by the given number of spaces. The fine-tune part is also added whenever it is
     * non-zero, and its range is passed to SpanHelper.applyHighlight. For FIVE with fine tune 3
     * and buildSpannedLabel's arguments, the result is "5    G    +03" with "+03" highlighted;
     * with fine tune 0 it is "5    G".
     */
    private SpannableStringBuilder buildLabel(boolean includeFineTune, boolean includeNote, int spaces) {
        SpannableStringBuilder result = new SpannableStringBuilder();

        result.append(getLabel());

        if (includeNote) {
            for (int i = 0; i < spaces; i++) {
                result.append(" ");
            }

            result.append(getNoteName());
        }

        boolean shouldAppendFineTune = includeFineTune || getFineTune() != 0;

        if (shouldAppendFineTune) {
            for (int i = 0; i < spaces; i++) {
                result.append(" ");
            }

            String fineTuneText = getFineTuneText();
            result.append(fineTuneText);
            SpanHelper.applyHighlight(result, result.length() - fineTuneText.length(), result.length());
        }

        return result;
    }

    /**
     * Always shows the sign with a width of three: 5 gives "+05 cents", -12 gives "-12 cents" and
     * 0 gives "+00 cents".
     */
    public static String formatCents(int cents) {
        return String.format(Locale.ENGLISH, "%+03d cents", cents);
    }

    /**
     * Swaps a six, six-and-a-half or seven value with its low counterpart in either direction; any
     * other value comes back unchanged.
     */
    private Kattai flipLowVariant(Kattai kattai) {
        switch (kattai) {
            case SIX:
                return Kattai.SIX_LOW;
            case SIX_LOW:
                return Kattai.SIX;

            case SIX_AND_HALF:
                return Kattai.SIX_AND_HALF_LOW;
            case SIX_AND_HALF_LOW:
                return Kattai.SIX_AND_HALF;

            case SEVEN:
                return Kattai.SEVEN_LOW;
            case SEVEN_LOW:
                return Kattai.SEVEN;
        }

        return kattai;
    }

    /**
     * Sets the kattai first because setKattai resets the fine tune to zero; applying the stored
     * fine tune afterwards lets it survive.
     */
    private void loadSettings() {
        setKattai(settings.getKattai());
        setFineTune(settings.getFineTune());
    }

    public Kattai getKattai() {
        return kattai;
    }

    public String getLabel() {
        return kattai.toString();
    }

    public String getNoteName() {
        return kattai.getNoteName();
    }

    public SpannableStringBuilder buildSpannedLabel() {
        return buildLabel(false, true, 4);
    }

    /**
     * True for six and above in both main and low forms, which are the values that have a low
     * variant.
     */
    public boolean isSixOrAbove() {
        switch (kattai) {
            case SIX:
            case SIX_LOW:
            case SIX_AND_HALF:
            case SIX_AND_HALF_LOW:
            case SEVEN:
            case SEVEN_LOW:
                return true;
            default:
                return false;
        }
    }

    public void incrementFineTune() {
        setFineTune(getFineTune() + 1);
    }

    public void reload() {
        loadSettings();
    }

    /**
     * Out-of-range values are clamped, so 80 becomes 50 and -70 becomes -50. The equality check
     * uses the unclamped value, so a request for 60 while at 50 still fires the notifications.
     */
    public void setFineTune(int newFineTune) {
        if (fineTune == newFineTune) return;

        // limit magnitude
        if (newFineTune > 50) {
            fineTune = 50;
        } else if (newFineTune < -50) {
            fineTune = -50;
        } else {
            fineTune = newFineTune;
        }

        // Fires both fine-tune ids and every label id whose text can include the fine tune.
        notifyPropertyChanged(AudioConstants.fineTuneText);
        notifyPropertyChanged(AudioConstants.fineTune);

        notifyPropertyChanged(AudioConstants.spannedLabel);
        notifyPropertyChanged(AudioConstants.pitchLabel);
        notifyPropertyChanged(AudioConstants.pitchSummary);
        notifyPropertyChanged(AudioConstants.pitchTitle);
        notifyPropertyChanged(AudioConstants.pitchText);
        notifyPropertyChanged(AudioConstants.pitchDescription);

        Logger.log("fine-tune=%d", fineTune);
    }

    /**
     * Only six, six and a half and seven have low forms. For any other kattai, or when the kattai
     * is already in the requested form, nothing changes and no notification fires.
     */
    public void setLowVariant(boolean isLow) {
        if (isLow) {
            switch (kattai) {
                case SIX:
                    setKattai(Kattai.SIX_LOW);
                    break;
                case SIX_AND_HALF:
                    setKattai(Kattai.SIX_AND_HALF_LOW);
                    break;
                case SEVEN:
                    setKattai(Kattai.SEVEN_LOW);
                    break;
            }
        } else {
            switch (kattai) {
                case SIX_LOW:
                    setKattai(Kattai.SIX);
                    break;

                case SIX_AND_HALF_LOW:
                    setKattai(Kattai.SIX_AND_HALF);
                    break;

                case SEVEN_LOW:
                    setKattai(Kattai.SEVEN);
                    break;
            }
        }
    }

    /**
     * Ignores a repeated value. Otherwise it resets the fine tune to zero, which fires its own
     * notifications, before announcing the kattai-derived ids, including the lowVariant id that
     * BaseTuningFragment listens for.
     */
    public void setKattai(Kattai newKattai) {
        if (kattai == newKattai) return;
        kattai = newKattai;

        setFineTune(0);

        notifyPropertyChanged(AudioConstants.kattai);
        notifyPropertyChanged(AudioConstants.label);
        notifyPropertyChanged(AudioConstants.noteName);
        notifyPropertyChanged(AudioConstants.displayName);

        notifyPropertyChanged(AudioConstants.spannedLabel);
        notifyPropertyChanged(AudioConstants.pitchLabel);
        notifyPropertyChanged(AudioConstants.pitchSummary);
        notifyPropertyChanged(AudioConstants.pitchTitle);
        notifyPropertyChanged(AudioConstants.pitchText);
        notifyPropertyChanged(AudioConstants.pitchDescription);

        notifyPropertyChanged(AudioConstants.sixOrAbove);
        notifyPropertyChanged(AudioConstants.lowVariant);
        notifyPropertyChanged(AudioConstants.lowVariantToggle);

        Logger.log("kattai=%s", kattai.name());
    }

    /**
     * When asked to keep the group and the new value's gender differs from the current one, the
     * low counterpart is chosen instead. From ONE, picking SEVEN gives SEVEN_LOW. From SEVEN_LOW,
     * picking FOUR gives FOUR, since FOUR has no low form. From FOUR, picking SEVEN gives SEVEN.
     * With no current kattai, the choice is taken as is.
     */
    public void selectKattai(Kattai newSelection, boolean flipVariantOnGenderChange) {
        if (kattai != null && flipVariantOnGenderChange) {
            // keep the current gender where a low variant exists
            if (kattai.getGender() != newSelection.getGender()) {
                setKattai(flipLowVariant(newSelection));
            } else {
                setKattai(newSelection);
            }
        } else {
            setKattai(newSelection);
        }
    }

    public void save() {
        settings.setKattai(getKattai());
        settings.setFineTune(getFineTune());
    }

    public void decrementFineTune() {
        setFineTune(getFineTune() - 1);
    }

    /**
     * Always shows a sign and at least two digits: 7 gives "+07", -7 gives "-07" and -50 gives
     * "-50".
     */
    public String getFineTuneText() {
        if (fineTune >= 0) {
            return String.format(Locale.ENGLISH, "+%02d", fineTune);
        } else {
            return String.format(Locale.ENGLISH, "%03d", fineTune);
        }
    }

    /**
     * Same limits as the clamp in setFineTune; keep the two in step if either changes.
     */
    public int getMaxFineTune() {
        return 50;
    }

    public int getMinFineTune() {
        return -50;
    }

    public int getFineTune() {
        return fineTune;
    }

    /**
     * True only for the three _LOW values; BaseTuningFragment uses it to pick which variant button
     * is checked.
     */
    public boolean isLowVariant() {
        switch (kattai) {
            case SIX_LOW:
            case SIX_AND_HALF_LOW:
            case SEVEN_LOW:
                return true;
            default:
                return false;
        }
    }
}
