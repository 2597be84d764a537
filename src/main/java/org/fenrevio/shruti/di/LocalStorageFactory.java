package org.fenrevio.shruti.di;

import android.content.Context;

import org.fenrevio.common.components.localstorage.PreferenceStore;

/**
 * Builds the PreferenceStore through AppModule.Companion from the current Context each time get()
 * runs. This class holds only the source.
 */
public final class LocalStorageFactory implements d.b.c_2<PreferenceStore> {
  private final h.a.a_2<Context> contextProvider;

  public LocalStorageFactory(h.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocalStorageFactory create(h.a.a_2<Context> contextProvider) {
    return new LocalStorageFactory(contextProvider);
  }

  public static PreferenceStore provideLocalStorage(Context context) {
    PreferenceStore provided = AppModule.Companion.provideLocalStorage(context);
    d.b.f_2.e(provided);
    return provided;
  }

  @Override
  public PreferenceStore get() {
    return provideLocalStorage(contextProvider.get());
  }
}
