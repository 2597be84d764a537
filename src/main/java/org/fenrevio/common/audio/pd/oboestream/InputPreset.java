/*
 * Names input presets by fixed native codes and converts between codes and constants in both
 * directions.
 */
package org.fenrevio.common.audio.pd.oboestream;

public enum InputPreset {
    Generic(1),
    Camcorder(5),
    VoiceRecognition(6),
    VoiceCommunication(7),
    Unprocessed(9),
    VoicePerformance(10);
    
    private static class InputPresetHelper {
    }

    private final int value;

    private InputPreset(int swigValue) {
        this.value = swigValue;
    }

    public static InputPreset fromValue(int value) {
        InputPreset[] values = InputPreset.class.getEnumConstants();
        // Codes do not match positions, so the scan usually decides. For fromValue(5), values[5]
        // is VoicePerformance with code 10, so the check fails and the scan returns Camcorder.
        // fromValue(2) matches nothing and throws.
        if (value < values.length && value >= 0 && values[value].value == value) {
            return values[value];
        }
        for (InputPreset check : values) {
            if (check.value == value) {
                return check;
            }
        }
        throw new IllegalArgumentException("No enum " + String.valueOf(InputPreset.class) + " with value " + value);
    }

    public final int getValue() {
        return this.value;
    }
}
