package org.fenrevio.common.audio.focus;

import org.fenrevio.common.audio.pd.AudioGlue;

public final class StreamTypeSwitchMap {
    // Maps each stream type's ordinal to its case index in switch statements.
    public static final int[] $SwitchMap$org$fenrevio$common$audio$pd$AudioStreamType = new int[AudioGlue.values().length];

    static {
        // Stream types not listed keep the array default 0. No case label matches 0, so those
        // types fall to the default branch.
        $SwitchMap$org$fenrevio$common$audio$pd$AudioStreamType[AudioGlue.OPENSL_STREAM.ordinal()] = 1;
        $SwitchMap$org$fenrevio$common$audio$pd$AudioStreamType[AudioGlue.OBOE_STREAM.ordinal()] = 2;
    }
}
