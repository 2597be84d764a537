package org.fenrevio.common.components.trial;

import org.fenrevio.common.components.ragasiyam.DeadlineType;

// Ordinal lookup table for switches over DeadlineType.
public final class ReminderTypeSwitchMap {

  /**
   * Indexed by DeadlineType ordinal and sized from values(), so it follows any reordering of the
   * enum. Constants not assigned below stay 0, which matches no case in a switch that uses this
   * table.
   */
  public static final int[] $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType = new int[DeadlineType.values().length];

  static {
    // Case numbers run from 1 to 13, and each must stay unique.
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.ON_SUNDAY.ordinal()] = 1;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.ON_MONDAY.ordinal()] = 2;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.ON_TUESDAY.ordinal()] = 3;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.ON_WEDNESDAY.ordinal()] = 4;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.ON_THURSDAY.ordinal()] = 5;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.ON_FRIDAY.ordinal()] = 6;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.ON_SATURDAY.ordinal()] = 7;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.IN_AN_HOUR.ordinal()] = 8;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.ON_DATE.ordinal()] = 9;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.TODAY_AT_TIME.ordinal()] = 10;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.TOMORROW_AT_TIME.ordinal()] = 11;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.IN_HOURS_MIN.ordinal()] = 12;
    $SwitchMap$org$fenrevio$common$components$ragasiyam$ReminderType[DeadlineType.IN_MIN.ordinal()] = 13;
  }
}
