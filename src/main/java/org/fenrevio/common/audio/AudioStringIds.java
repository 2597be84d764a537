/*
 * Holds two int string resource ids, set once in a static block.
 */
package org.fenrevio.common.audio;

public final class AudioStringIds {
    public static final int firstStringId;
    public static final int secondStringId;

    static {
        firstStringId = 2131689472;
        secondStringId = 2131689473;
    }
}
