package org.fenrevio.common.audio.pd

/**
 * Exception to be thrown when user would like to test alternatives to the current settings
 */
object AudioSettingsUserTriesAlternativeException : Exception()
