/*
 * Stateless event; TamburaViewModel sets kambi3Playing to true when it arrives.
 */
package org.fenrevio.common.audio.tambura

object TamburaPlayingKambi3
