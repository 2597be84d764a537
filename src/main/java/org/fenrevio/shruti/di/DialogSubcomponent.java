/*
 * Declares the Dagger-Android injector for SadhakamScreen, with a nested Builder factory interface
 * that creates it.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.components.promo.SadhakamScreen;

public interface DialogSubcomponent extends AndroidInjector<SadhakamScreen> {

    interface Builder extends AndroidInjector.Factory<SadhakamScreen> {

    }
}
