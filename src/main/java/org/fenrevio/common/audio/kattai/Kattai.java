/*
 * Defines fifteen kattai values, each with a storage key, a display label, a note name and a Male
 * or Female group. The twelve main values climb by half steps from C to B: one to three are in the
 * male group and four to seven in the female group. The three _LOW values repeat six, six and a
 * half and seven in the male group. parse turns a stored or short key back into a value.
 */
package org.fenrevio.common.audio.kattai;

import org.fenrevio.common.audio.PitchIds;

public enum Kattai {
    ONE("kattai_1", "1", "C", PitchIds.kattaiOne, Gender.Male),
    ONE_AND_HALF("kattai_1_5", "1½", "C#", PitchIds.kattaiOneAndHalf, Gender.Male),
    TWO("kattai_2", "2", "D", PitchIds.kattaiTwo, Gender.Male),
    TWO_AND_HALF("kattai_2_5", "2½", "D#", PitchIds.kattaiTwoAndHalf, Gender.Male),
    THREE("kattai_3", "3", "E", PitchIds.kattaiThree, Gender.Male),
    FOUR("kattai_4", "4", "F", PitchIds.kattaiFour, Gender.Female),
    FOUR_AND_HALF("kattai_4_5", "4½", "F#", PitchIds.kattaiFourAndHalf, Gender.Female),
    FIVE("kattai_5", "5", "G", PitchIds.kattaiFive, Gender.Female),
    FIVE_AND_HALF("kattai_5_5", "5½", "G#", PitchIds.kattaiFiveAndHalf, Gender.Female),
    SIX("kattai_6", "6", "A", PitchIds.kattaiSix, Gender.Female),
    SIX_AND_HALF("kattai_6_5", "6½", "A#", PitchIds.kattaiSixAndHalf, Gender.Female),
    SEVEN("kattai_7", "7", "B", PitchIds.kattaiSeven, Gender.Female),

    /**
     * These share label, note and pitch id with their main counterparts; only the key and gender
     * differ. TuningPresenter uses that gender to keep a male selection in the low range.
     */
    SIX_LOW("kattai_6_low", "6", "A", PitchIds.kattaiSix, Gender.Male),
    SIX_AND_HALF_LOW("kattai_6_5_low", "6½", "A#", PitchIds.kattaiSixAndHalf, Gender.Male),
    SEVEN_LOW("kattai_7_low", "7", "B", PitchIds.kattaiSeven, Gender.Male);

    private final String key;
    private final String label;
    private final String noteName;
    private final Gender gender;

    Kattai(String key, String label, String noteName, int pitchResourceId, Gender gender) {
        this.key = key;
        this.label = label;
        this.noteName = noteName;
        this.gender = gender;
    }

    /**
     * Matches the key against each constant in turn and returns null when nothing matches; a null
     * key throws.
     */
    private static Kattai findByKey(String key) {
        if (key.equals(ONE.getKey())) return ONE;
        if (key.equals(ONE_AND_HALF.getKey())) return ONE_AND_HALF;
        if (key.equals(TWO.getKey())) return TWO;
        if (key.equals(TWO_AND_HALF.getKey())) return TWO_AND_HALF;
        if (key.equals(THREE.getKey())) return THREE;
        if (key.equals(FOUR.getKey())) return FOUR;
        if (key.equals(FOUR_AND_HALF.getKey())) return FOUR_AND_HALF;
        if (key.equals(FIVE.getKey())) return FIVE;
        if (key.equals(FIVE_AND_HALF.getKey())) return FIVE_AND_HALF;
        if (key.equals(SIX.getKey())) return SIX;
        if (key.equals(SIX_AND_HALF.getKey())) return SIX_AND_HALF;
        if (key.equals(SEVEN.getKey())) return SEVEN;
        if (key.equals(SIX_LOW.getKey())) return SIX_LOW;
        if (key.equals(SIX_AND_HALF_LOW.getKey())) return SIX_AND_HALF_LOW;
        if (key.equals(SEVEN_LOW.getKey())) return SEVEN_LOW;
        return null;
    }

    /**
     * Accepts either the full key or the part after the prefix. "kattai_5" and "5" both give FIVE,
     * "6_5_low" gives SIX_AND_HALF_LOW, and an unknown string such as "8" gives null.
     */
    public static Kattai parse(String raw) {
        Kattai result = findByKey(raw);
        if (result != null) return result;

        // retry with the "kattai_" prefix added
        return findByKey("kattai_" + raw);
    }

    public String getNoteName() {
        return noteName;
    }

    public String getKey() {
        return key;
    }

    public Gender getGender() {
        return gender;
    }

    /**
     * Returns the label, for example "1½" for ONE_AND_HALF; TuningPresenter.getLabel uses this as
     * display text.
     */
    @Override
    public String toString() {
        return label;
    }

}
