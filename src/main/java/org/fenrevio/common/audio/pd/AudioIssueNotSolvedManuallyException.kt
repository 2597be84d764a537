/*
 * A singleton exception object with no message, cause or fields of its own.
 */
package org.fenrevio.common.audio.pd

object AudioIssueNotSolvedManuallyException : Exception()
