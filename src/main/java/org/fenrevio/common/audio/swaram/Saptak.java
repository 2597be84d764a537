/*
 * Orders five constants by signed values from -2 through 2, with MADHYA at 0; getValue is the
 * number that TunerController sends to Pd.
 */
package org.fenrevio.common.audio.swaram;

public enum Saptak {
    ANUMANDRA(-2),
    MANDRA(-1),
    MADHYA(0),
    THARA(1),
    ATITHARA(2);

    private final int value;

    Saptak(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
