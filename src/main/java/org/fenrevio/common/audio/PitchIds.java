/*
 * Names, as R.string ids, the pitch of each of twelve kattai steps running from one to seven by
 * halves, in the same order as the twelve kattai radios listed in ViewIds.
 */
package org.fenrevio.common.audio;

import org.fenrevio.common.components.R;

/**
 * The name of each kattai's pitch (Kattai's constructor takes them).
 */
public final class PitchIds {

    public static final int kattaiOne = R.string.kattai_pitch_1;
    public static final int kattaiOneAndHalf = R.string.kattai_pitch_1_5;
    public static final int kattaiTwo = R.string.kattai_pitch_2;
    public static final int kattaiTwoAndHalf = R.string.kattai_pitch_2_5;
    public static final int kattaiThree = R.string.kattai_pitch_3;
    /**
     * The step after three is four, so there is no kattaiThreeAndHalf.
     */
    public static final int kattaiFour = R.string.kattai_pitch_4;
    public static final int kattaiFourAndHalf = R.string.kattai_pitch_4_5;
    public static final int kattaiFive = R.string.kattai_pitch_5;
    public static final int kattaiFiveAndHalf = R.string.kattai_pitch_5_5;
    public static final int kattaiSix = R.string.kattai_pitch_6;
    public static final int kattaiSixAndHalf = R.string.kattai_pitch_6_5;
    public static final int kattaiSeven = R.string.kattai_pitch_7;

    /**
     * Not instantiable, so only the static ids are read.
     */
    private PitchIds() {
    }
}
