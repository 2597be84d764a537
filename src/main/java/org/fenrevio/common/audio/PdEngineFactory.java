/*
 * Binds AudioSettings by passing the Context and PdConfig that its providers yield to the module.
 * Nothing is cached, so every get() resolves both providers again and calls the module again.
 */
package org.fenrevio.common.audio;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.fenrevio.common.audio.pd.AudioSettings;
import org.fenrevio.common.audio.pd.PdConfig;

/**
 * Dagger factory for AudioSettings. It resolves a Context and a PdConfig on each get() and passes
 * them to AudioModule.providePdService.
 */
public final class PdEngineFactory implements Factory<AudioSettings> {
    private final Provider<Context> contextProvider;
    private final Provider<PdConfig> pdConfigProvider;

    public PdEngineFactory(Provider<Context> contextProvider, Provider<PdConfig> pdConfigProvider) {
        this.contextProvider = contextProvider;
        this.pdConfigProvider = pdConfigProvider;
    }

    @Override
    public AudioSettings get() {
        // Java evaluates arguments left to right, so the Context provider is resolved before the
        // PdConfig provider.
        return providePdEngine(this.contextProvider.get(), this.pdConfigProvider.get());
    }

    public static PdEngineFactory create(Provider<Context> contextProvider, Provider<PdConfig> pdConfigProvider) {
        return new PdEngineFactory(contextProvider, pdConfigProvider);
    }

    /**
     * Static form for callers that already hold both inputs. The null check throws if the module
     * returns null, so this binding never yields null.
     */
    public static AudioSettings providePdEngine(Context context, PdConfig pdConfig) {
        AudioSettings audioSettings = AudioModule.Companion.providePdService(context, pdConfig);
        Preconditions.checkNotNullFromProvides(audioSettings);
        return audioSettings;
    }
}
