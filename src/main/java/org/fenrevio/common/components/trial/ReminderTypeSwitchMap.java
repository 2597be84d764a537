package org.fenrevio.common.components.trial;

import org.fenrevio.common.components.ragasiyam.ReminderType;

// Ordinal lookup table for switches over ReminderType.
public final class ReminderTypeSwitchMap {

  /**
   * Indexed by ReminderType ordinal and sized from values(), so it follows any reordering of the
   * enum. Constants not assigned below stay 0, which matches no case in a switch that uses this
   * table.
   */
  public static final int[] $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType = new int[ReminderType.values().length];

  static {
    // Case numbers run from 1 to 13, and each must stay unique.
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.ON_SUNDAY.ordinal()] = 1;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.ON_MONDAY.ordinal()] = 2;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.ON_TUESDAY.ordinal()] = 3;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.ON_WEDNESDAY.ordinal()] = 4;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.ON_THURSDAY.ordinal()] = 5;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.ON_FRIDAY.ordinal()] = 6;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.ON_SATURDAY.ordinal()] = 7;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.IN_AN_HOUR.ordinal()] = 8;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.ON_DATE.ordinal()] = 9;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.TODAY_AT_TIME.ordinal()] = 10;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.TOMORROW_AT_TIME.ordinal()] = 11;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.IN_HOURS_MIN.ordinal()] = 12;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[ReminderType.IN_MIN.ordinal()] = 13;
  }
}
