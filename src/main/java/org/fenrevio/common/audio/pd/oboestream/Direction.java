/*
 * Maps the direction codes 0 and 1 to Output and Input; fromValue converts a native code back to
 * its constant.
 */
package org.fenrevio.common.audio.pd.oboestream;

public enum Direction {
    Output(0),
    Input(1);
    
    private static class DirectionHelper {
    }

    private final int value;

    private Direction(int swigValue) {
        this.value = swigValue;
    }

    public static Direction fromValue(int value) {
        Direction[] values = Direction.class.getEnumConstants();
        // Each code here equals its constant's position, so this indexed check succeeds for 0 and
        // 1. Any other code finds no match in the scan below and throws.
        if (value < values.length && value >= 0 && values[value].value == value) {
            return values[value];
        }
        for (Direction check : values) {
            if (check.value == value) {
                return check;
            }
        }
        throw new IllegalArgumentException("No enum " + String.valueOf(Direction.class) + " with value " + value);
    }
}
