/*
 * Produces an Intent by passing the Context from the injected provider to
 * AppModule.Companion.provideIntroIntent once per get(), and throws NullPointerException if the
 * module returns null.
 */
package org.fenrevio.shruti.di;

import android.content.Context;
import android.content.Intent;

public final class IntentFactory implements dagger.internal.Factory<Intent> {

  private final javax.inject.Provider<Context> contextProvider;

  public IntentFactory(final javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static IntentFactory create(final javax.inject.Provider<Context> contextProvider) {
    return new IntentFactory(contextProvider);
  }

  public static Intent provideIntent(final Context context) {
    Intent intent = AppModule.Companion.provideIntroIntent(context);
    dagger.internal.Preconditions.checkNotNullFromProvides(intent);
    return intent;
  }

  @Override
  public Intent get() {
    // Nothing is cached here, so two get() calls make two module calls.
    return provideIntent(contextProvider.get());
  }
}
