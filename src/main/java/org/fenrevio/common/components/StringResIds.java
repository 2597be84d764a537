/*
 * Holds one fixed integer identifier, titleStringId, as a constant.
 */
package org.fenrevio.common.components;

public final class StringResIds {

    public static final int titleStringId = 2131951618;
}
