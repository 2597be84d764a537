/*
 * Maps integer codes, as read from XML, to tick styles. fromCode throws NoSuchElementException for
 * an unknown code.
 */
package org.fenrevio.common.views

enum class TickStyle(val code: Int) {
  SHORT(0),
  LONG(1),
  FULL(2),
  LONG_SHORT(3),
  FULL_LONG(4),
  FULL_SHORT(5);

  companion object {
    fun fromCode(code: Int) = values().first { it.code == code }
  }
}
