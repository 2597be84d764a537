/*
 * Holds one int resource id, set once in a static block.
 */
package org.fenrevio.common.audio;

public final class AudioMiscIds {
    public static final int audioResourceId;

    static {
        audioResourceId = 2131820750;
    }
}
