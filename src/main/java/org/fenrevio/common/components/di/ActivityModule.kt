package org.fenrevio.common.components.di

import androidx.appcompat.app.AppCompatActivity

/**
 * Declares no members; it only bounds T by AppCompatActivity.
 */
abstract class ActivityModule<T : AppCompatActivity>
