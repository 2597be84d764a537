/*
 * Lists the controller's three states; SLEEPING is both the start state and the one pause sets.
 */
package org.fenrevio.common.audio.tuner;

public enum TunerMode {
    LISTENING,
    PLAYING,
    SLEEPING,
}
