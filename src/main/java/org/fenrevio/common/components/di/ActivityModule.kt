package org.fenrevio.common.components.di

import androidx.appcompat.app.c_2

/**
 * Declares no members; it only bounds T by c_2.
 */
abstract class ActivityModule<T : c_2>
