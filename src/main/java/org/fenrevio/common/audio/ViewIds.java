package org.fenrevio.common.audio;

import org.fenrevio.common.components.R;

/**
 * View ids under the names the audio code uses; each is the R.id of the same name, except the
 * low/normal variant buttons, which are the radios lowSpeedSix and lowSpeedSeven of
 * kattai_selection.
 */
public final class ViewIds {

    // fragment_kattai
    public static final int headerText = R.id.headerText;
    public static final int labelText = R.id.labelText;
    public static final int firstIcon = R.id.firstIcon;
    public static final int secondIcon = R.id.secondIcon;
    public static final int actionButton = R.id.actionButton;

    // kattai_selection: the twelve kattai radios (speedOne .. speedSeven of RadioSpeedBinding)
    public static final int speedTable = R.id.speedTable;
    public static final int buttonOne = R.id.buttonOne;
    public static final int buttonOneAndHalf = R.id.buttonOneAndHalf;
    public static final int buttonTwo = R.id.buttonTwo;
    public static final int buttonTwoAndHalf = R.id.buttonTwoAndHalf;
    public static final int buttonThree = R.id.buttonThree;
    public static final int buttonFour = R.id.buttonFour;
    public static final int buttonFourAndHalf = R.id.buttonFourAndHalf;
    public static final int buttonFive = R.id.buttonFive;
    public static final int buttonFiveAndHalf = R.id.buttonFiveAndHalf;
    public static final int buttonSix = R.id.buttonSix;
    public static final int buttonSixAndHalf = R.id.buttonSixAndHalf;
    public static final int buttonSeven = R.id.buttonSeven;
    // kattai_selection: the low (male) / normal variant toggle
    public static final int lowSpeedSix = R.id.lowSpeedSix;
    public static final int lowSpeedSeven = R.id.lowSpeedSeven;
    public static final int lowVariantButton = R.id.lowSpeedSix;
    public static final int normalVariantButton = R.id.lowSpeedSeven;

    // fragment_volume
    public static final int volumeIcon = R.id.volumeIcon;

    // audio_settings
    public static final int header_text = R.id.header_text;
    public static final int action_button = R.id.action_button;
    public static final int separator = R.id.separator;
    public static final int footer_text = R.id.footer_text;
    public static final int option_label = R.id.option_label;
    public static final int option_group = R.id.option_group;

    private ViewIds() {
    }
}
