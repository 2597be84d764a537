/*
 * Declares AudioDefaults as a singleton object with no members.
 */
package org.fenrevio.common.audio

object AudioDefaults {
}
