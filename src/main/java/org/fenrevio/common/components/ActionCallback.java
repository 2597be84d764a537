/*
 * Declares a single no-argument callback, onAction, returning nothing.
 */
package org.fenrevio.common.components;

public interface ActionCallback {

    void onAction();

}
