/*
 * Declares the Dagger-Android injector for ShrutiBoxScreen, with a nested Builder factory
 * interface that creates it.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;

import org.fenrevio.common.components.promo.ShrutiBoxScreen;

public interface ActivitySubcomponent
        extends AndroidInjector<ShrutiBoxScreen> {

    interface Builder extends AndroidInjector.Factory<ShrutiBoxScreen> {

    }
}
