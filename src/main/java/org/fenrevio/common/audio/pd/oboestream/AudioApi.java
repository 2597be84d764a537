/*
 * Maps integer audio API codes to constants and back. Each constant carries an int code, and
 * fromValue turns a code into its constant or throws IllegalArgumentException.
 */
package org.fenrevio.common.audio.pd.oboestream;

public enum AudioApi {
    Unspecified(0),
    OpenSLES,
    AAudio;
    
    /**
     * The running counter lives in a separate class because an enum constructor may not read the
     * enum's own non-constant static fields. Unspecified(0) sets the counter to 1, so OpenSLES
     * gets 1 and AAudio gets 2.
     */
    private static class NextValueHolder {
        private static int nextValue = 0;
    }

    private final int value;

    private AudioApi() {
        this.value = NextValueHolder.nextValue;
        NextValueHolder.nextValue++;
    }

    private AudioApi(int swigValue) {
        this.value = swigValue;
        NextValueHolder.nextValue = swigValue + 1;
    }

    public static AudioApi fromValue(int value) {
        AudioApi[] values = AudioApi.class.getEnumConstants();
        if (value < values.length && value >= 0 && values[value].value == value) {
            return values[value];
        }
        for (AudioApi check : values) {
            if (check.value == value) {
                return check;
            }
        }
        throw new IllegalArgumentException("No enum " + String.valueOf(AudioApi.class) + " with value " + value);
    }

    public final int getValue() {
        return this.value;
    }
}
