/*
 * Builds the VolumeViewModel binding from four inputs: a PerformanceProfile, an AudioSessionState,
 * a PreferenceStore and an AudioAnalytics. Each get() resolves all four providers in that order,
 * passes them by position to AudioModule.Companion.provideAudioController, and returns the result
 * after a null check. The static create and provideVolumeController let callers build the factory,
 * or call the module directly, without going through get().
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.fenrevio.common.audio.troubleshoot.AudioAnalytics;
import org.fenrevio.common.audio.volume.VolumeViewModel;
import org.fenrevio.common.components.device.AudioSessionState;
import org.fenrevio.common.components.device.PerformanceProfile;
import org.fenrevio.common.components.localstorage.PreferenceStore;

public final class VolumeControllerFactory implements Factory<VolumeViewModel> {
    /**
     * Supplies the PerformanceProfile that becomes the module's first argument.
     */
    private final Provider<PerformanceProfile> volumeServiceProvider;
    private final Provider<AudioSessionState> audioSessionProvider;
    private final Provider<PreferenceStore> localStoreProvider;
    private final Provider<AudioAnalytics> analyticsProvider;

    public VolumeControllerFactory(Provider<PerformanceProfile> volumeServiceProvider, Provider<AudioSessionState> audioSessionProvider, Provider<PreferenceStore> localStoreProvider, Provider<AudioAnalytics> analyticsProvider) {
        this.volumeServiceProvider = volumeServiceProvider;
        this.audioSessionProvider = audioSessionProvider;
        this.localStoreProvider = localStoreProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public VolumeViewModel get() {
        return provideVolumeController(this.volumeServiceProvider.get(), this.audioSessionProvider.get(), this.localStoreProvider.get(), this.analyticsProvider.get());
    }

    public static VolumeControllerFactory create(Provider<PerformanceProfile> volumeServiceProvider, Provider<AudioSessionState> audioSessionProvider, Provider<PreferenceStore> localStoreProvider, Provider<AudioAnalytics> analyticsProvider) {
        return new VolumeControllerFactory(volumeServiceProvider, audioSessionProvider, localStoreProvider, analyticsProvider);
    }

    /**
     * If the module returns null, checkNotNullFromProvides throws, so a VolumeViewModel returned
     * here is never null.
     */
    public static VolumeViewModel provideVolumeController(PerformanceProfile volumeController, AudioSessionState audioSession, PreferenceStore localStore, AudioAnalytics analytics) {
        VolumeViewModel volumeViewModel = AudioModule.Companion.provideAudioController(volumeController, audioSession, localStore, analytics);
        Preconditions.checkNotNullFromProvides(volumeViewModel);
        return volumeViewModel;
    }
}
