/*
 * Supplies a PdConfig built from an Android Context, an AppAudioConfig and a PreferenceStore. Each
 * get() call resolves the three providers again and passes the values to
 * AppModule.Companion.providePdConfig. providePdConfig can also be called directly with values
 * already in hand.
 */
package org.fenrevio.shruti.di;

import android.content.Context;

import org.fenrevio.common.audio.pd.AppAudioConfig;
import org.fenrevio.common.audio.pd.PdConfig;
import org.fenrevio.common.components.localstorage.PreferenceStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdConfigFactory implements Factory<PdConfig> {
  private final Provider<Context> contextProvider;

  private final Provider<AppAudioConfig> pdProvider;

  private final Provider<PreferenceStore> localStorageProvider;

  public PdConfigFactory(
      Provider<Context> contextProvider,
      Provider<AppAudioConfig> pdProvider,
      Provider<PreferenceStore> localStorageProvider) {
    this.contextProvider = contextProvider;
    this.pdProvider = pdProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public PdConfig get() {
    return providePdConfig(contextProvider.get(), pdProvider.get(), localStorageProvider.get());
  }

  public static PdConfigFactory create(
      Provider<Context> contextProvider,
      Provider<AppAudioConfig> pdProvider,
      Provider<PreferenceStore> localStorageProvider) {
    return new PdConfigFactory(contextProvider, pdProvider, localStorageProvider);
  }

  /**
   * The argument order matches the providers' field order: context, then the audio config, then
   * the preference store. checkNotNullFromProvides converts a null PdConfig from the module into a
   * NullPointerException.
   */
  public static PdConfig providePdConfig(
      Context context, AppAudioConfig pd, PreferenceStore localStorage) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.providePdConfig(context, pd, localStorage));
  }
}
