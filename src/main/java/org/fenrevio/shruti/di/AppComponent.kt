/*
 * Singleton-scoped Dagger component that injects App using AndroidSupportInjectionModule,
 * AppModule and AppServicesModule; its Factory builds it from an App.
 */
package org.fenrevio.shruti.di

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    AppModule::class,
    AppServicesModule::class])
interface AppComponent : AndroidInjector<App> {

    @Component.Factory
    abstract class Factory : AndroidInjector.Factory<App>
}
