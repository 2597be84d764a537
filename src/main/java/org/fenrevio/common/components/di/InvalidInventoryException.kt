/*
 * A single shared exception object with no message or cause.
 */
package org.fenrevio.common.components.di

object InvalidInventoryException : Exception()
