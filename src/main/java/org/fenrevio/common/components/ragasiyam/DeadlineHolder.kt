/*
 * Anything that carries one replaceable, nullable deadline of a given DeadlineData type.
 */
package org.fenrevio.common.components.ragasiyam

interface DeadlineHolder<D : DeadlineData> {
    var deadline : D?
}
