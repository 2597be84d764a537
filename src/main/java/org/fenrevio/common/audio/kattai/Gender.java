/*
 * Male or female group that each Kattai constant belongs to.
 */
package org.fenrevio.common.audio.kattai;

public enum Gender {
    Male, Female
}
