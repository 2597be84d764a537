/*
 * Holds one fixed integer identifier, themeStyle, as a constant.
 */
package org.fenrevio.common.components;

public final class ThemeResIds {

    public static final int themeStyle = 2131623936;
}
