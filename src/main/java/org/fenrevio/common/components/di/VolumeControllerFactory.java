/*
 * Dagger factory that builds a PerformanceProfile through
 * DeviceModule.Companion.providePerformanceProfile. The Boolean provider supplies the showUi flag
 * and the other provider supplies the AudioSessionState. Every get reads both providers again and
 * calls the module method again; nothing is cached here.
 */
package org.fenrevio.common.components.di;

import org.fenrevio.common.components.device.AudioSessionState;
import org.fenrevio.common.components.device.PerformanceProfile;

public final class VolumeControllerFactory implements dagger.internal.Factory<PerformanceProfile> {

    private final javax.inject.Provider<Boolean> enabledProvider;

    private final javax.inject.Provider<AudioSessionState> managerProvider;

    public VolumeControllerFactory(javax.inject.Provider<Boolean> enabledProvider, javax.inject.Provider<AudioSessionState> managerProvider) {

        this.enabledProvider = enabledProvider;
        this.managerProvider = managerProvider;
    }

    public static VolumeControllerFactory create(javax.inject.Provider<Boolean> enabledProvider, javax.inject.Provider<AudioSessionState> managerProvider) {

        return new VolumeControllerFactory(enabledProvider, managerProvider);
    }

    public static PerformanceProfile provideVolumeController(boolean showUi, AudioSessionState state) {

        PerformanceProfile ret = DeviceModule.Companion.providePerformanceProfile(showUi, state);

        // A null result throws NullPointerException at this point.
        dagger.internal.Preconditions.checkNotNullFromProvides(ret);

        return ret;
    }

    @Override
    public PerformanceProfile get() {

        // Unboxing a null Boolean from enabledProvider throws NullPointerException before the
        // module method runs.
        return provideVolumeController(this.enabledProvider.get().booleanValue(), this.managerProvider.get());
    }
}
