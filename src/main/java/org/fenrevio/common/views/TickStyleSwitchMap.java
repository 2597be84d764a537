package org.fenrevio.common.views;

// Ordinal lookup table for switches over TickStyle (TickDrawer).
public final class TickStyleSwitchMap {

    /**
     * Indexed by TickStyle ordinal. The styles get case numbers 1 to 6, and any style not
     * assigned stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$org$fenrevio$common$views$TickStyle =
            new int[TickStyle.values().length];

    static {
        $SwitchMap$org$fenrevio$common$views$TickStyle[TickStyle.SHORT.ordinal()] = 1;
        $SwitchMap$org$fenrevio$common$views$TickStyle[TickStyle.LONG.ordinal()] = 2;
        $SwitchMap$org$fenrevio$common$views$TickStyle[TickStyle.FULL.ordinal()] = 3;
        $SwitchMap$org$fenrevio$common$views$TickStyle[TickStyle.LONG_SHORT.ordinal()] = 4;
        $SwitchMap$org$fenrevio$common$views$TickStyle[TickStyle.FULL_LONG.ordinal()] = 5;
        $SwitchMap$org$fenrevio$common$views$TickStyle[TickStyle.FULL_SHORT.ordinal()] = 6;
    }
}
