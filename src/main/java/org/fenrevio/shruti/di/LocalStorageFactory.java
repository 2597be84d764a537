/*
 * Turns an Android Context into a PreferenceStore by calling
 * AppModule.Companion.provideStatsSharedPref. get() reads the context from its provider each time
 * and passes it through the static provideLocalStorage.
 */
package org.fenrevio.shruti.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;

public final class LocalStorageFactory implements dagger.internal.Factory<PreferenceStore> {
  private final javax.inject.Provider<Context> contextProvider;

  public LocalStorageFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocalStorageFactory create(javax.inject.Provider<Context> contextProvider) {
    return new LocalStorageFactory(contextProvider);
  }

  public static PreferenceStore provideLocalStorage(Context context) {
    PreferenceStore provided = AppModule.Companion.provideStatsSharedPref(context);
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public PreferenceStore get() {
    // Nothing is kept between calls, so each get() hands the module a freshly resolved context.
    return provideLocalStorage(contextProvider.get());
  }
}
