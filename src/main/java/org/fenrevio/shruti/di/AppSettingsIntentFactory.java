/*
 * Holds a Context provider, and each get() pulls a Context and passes it to AppModule for a new
 * Intent, with nothing cached.
 */
package org.fenrevio.shruti.di;

import android.content.Context;
import android.content.Intent;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Intent that AppModule builds from a Context.
 */
public final class AppSettingsIntentFactory implements Factory<Intent> {
  private final Provider<Context> contextProvider;

  public AppSettingsIntentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Intent get() {
    // The Context is fetched on each call, so the Intent is built from whatever Context the
    // provider yields at that moment.
    return provideIntent(contextProvider.get());
  }

  /**
   * Same as calling the constructor, with no added checks.
   */
  public static AppSettingsIntentFactory create(Provider<Context> contextProvider) {
    return new AppSettingsIntentFactory(contextProvider);
  }

  public static Intent provideIntent(Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAppSettingsIntent(context));
  }
}
