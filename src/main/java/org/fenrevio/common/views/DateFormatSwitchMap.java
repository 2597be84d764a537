package org.fenrevio.common.views;

// Ordinal lookup table for switches over DateFormatStyle.
public final class DateFormatSwitchMap {

    /**
     * Indexed by DateFormatStyle ordinal. The styles get case numbers 1 to 6, and any style not
     * assigned stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$org$fenrevio$common$views$DateFormatStyle =
            new int[DateFormatStyle.values().length];

    static {
        $SwitchMap$org$fenrevio$common$views$DateFormatStyle[DateFormatStyle.SHORT.ordinal()] = 1;
        $SwitchMap$org$fenrevio$common$views$DateFormatStyle[DateFormatStyle.LONG.ordinal()] = 2;
        $SwitchMap$org$fenrevio$common$views$DateFormatStyle[DateFormatStyle.FULL.ordinal()] = 3;
        $SwitchMap$org$fenrevio$common$views$DateFormatStyle[DateFormatStyle.LONG_SHORT.ordinal()] = 4;
        $SwitchMap$org$fenrevio$common$views$DateFormatStyle[DateFormatStyle.FULL_LONG.ordinal()] = 5;
        $SwitchMap$org$fenrevio$common$views$DateFormatStyle[DateFormatStyle.FULL_SHORT.ordinal()] = 6;
    }
}
