/*
 * Holds two fixed integer identifiers, primaryColor and menuIconTheme, as constants.
 */
package org.fenrevio.common.components;

public final class ColorResIds {

    public static final int primaryColor = 2131820750;

    public static final int menuIconTheme = 2131820754;
}
