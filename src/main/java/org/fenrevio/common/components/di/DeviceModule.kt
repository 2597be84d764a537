/*
 * Dagger module that supplies device-related objects through companion-object providers.
 * SystemInfoProvider, SystemClock and PerformanceProfile are singletons. AudioSessionState is
 * unscoped under the "system" name, so each injection site gets a new instance. PerformanceProfile
 * receives one of those instances together with the "debug" flag.
 */
package org.fenrevio.common.components.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import org.fenrevio.common.components.device.AudioSessionState
import org.fenrevio.common.components.device.PerformanceProfile
import org.fenrevio.common.components.device.SystemClock
import org.fenrevio.common.components.device.SystemInfoProvider

@Module
abstract class DeviceModule {
    companion object {

        @Provides @Singleton
        fun provideSystemInfoProvider(context: Context) = SystemInfoProvider(context)

        @Provides @Named("system")
        fun provideSystemServices(context: Context) = AudioSessionState(context)

        @Provides @Singleton
        fun provideBuildInfoProvider() = SystemClock()

        @Provides @Singleton
        fun providePerformanceProfile(@Named("debug") debug: Boolean,
                                      @Named("system") systemService: AudioSessionState) =
                PerformanceProfile(debug, systemService)
    }
}
