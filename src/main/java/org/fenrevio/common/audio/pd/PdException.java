/*
 * Checked exception that wraps a Pd setup failure; its message names the stage that failed.
 */
package org.fenrevio.common.audio.pd;

public class PdException extends Exception {

    public PdException(PdFailureStage stage, Throwable t) {
        super(String.format("Pd Failure at %s", stage.name()),
                t);
    }
}
