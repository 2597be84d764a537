/*
 * Stages of Pd setup that can fail, named in a PdException's message.
 */
package org.fenrevio.common.audio.pd;

public enum PdFailureStage {
    Init,
    LoadPatch
}
