/*
 * Declares the Dagger-Android injector for RatingPromptDialog, with a nested Builder factory
 * interface that creates it.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.components.promo.RatingPromptDialog;

public interface FragmentSubcomponent extends AndroidInjector<RatingPromptDialog> {

    interface Builder extends AndroidInjector.Factory<RatingPromptDialog> {}
}
