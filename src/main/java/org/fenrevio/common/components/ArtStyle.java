/*
 * Names two fixed art style values: Sail and CartoonistHand.
 */
package org.fenrevio.common.components;

public enum ArtStyle {
    Sail, CartoonistHand
}
