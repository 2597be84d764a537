/*
 * On configure, lazily builds the Dagger component from its factory once and injects this App into
 * it.
 */
package org.fenrevio.shruti.di

import dagger.android.AndroidInjector
import org.fenrevio.common.components.tuning.BaseApplication

open class App : BaseApplication(false) {

    private val appInjector by lazy { AppComponentImpl.factory().create(this) }

    override fun configure() {
        getInjector().inject(this)
    }

    private fun getInjector(): AndroidInjector<App> {
        return appInjector
    }
}
