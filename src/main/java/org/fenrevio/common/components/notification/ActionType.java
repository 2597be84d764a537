/*
 * Kinds of notification action, matched from a payload's upper-cased "id".
 */
package org.fenrevio.common.components.notification;

public enum ActionType {

    SHARE,
    RATE,
    APPS,
    APP,
    LINK,
    ACTIVITY,
    OFFER
}
