package org.fenrevio.common.components.di;

import org.fenrevio.common.components.device.AudioSessionState;
import org.fenrevio.common.components.device.PerformanceProfile;

/**
 * Holds providers, not values, so each get() reads the current flag and session state.
 */
public final class VolumeControllerFactory implements d.b.c_2<PerformanceProfile> {

    private final h.a.a_2<Boolean> enabledProvider;

    private final h.a.a_2<AudioSessionState> managerProvider;

    public VolumeControllerFactory(h.a.a_2<Boolean> enabledProvider, h.a.a_2<AudioSessionState> managerProvider) {

        this.enabledProvider = enabledProvider;
        this.managerProvider = managerProvider;
    }

    public static VolumeControllerFactory create(h.a.a_2<Boolean> enabledProvider, h.a.a_2<AudioSessionState> managerProvider) {

        return new VolumeControllerFactory(enabledProvider, managerProvider);
    }

    public static PerformanceProfile provideVolumeController(boolean showUi, AudioSessionState state) {

        PerformanceProfile ret = DeviceModule.INSTANCE.provideVolumeController(showUi, state);

        d.b.f_2.e(ret);

        return ret;
    }

    @Override
    public PerformanceProfile get() {

        // Unboxing throws NullPointerException if the enabled provider returns null.
        return provideVolumeController(this.enabledProvider.get().booleanValue(), this.managerProvider.get());
    }
}
