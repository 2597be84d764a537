package org.fenrevio.shruti.di;

import android.content.Context;
import android.content.Intent;

/**
 * Builds an Intent from the current Context on every get(). No Intent is kept here for reuse.
 */
public final class IntentFactory implements d.b.c_2<Intent> {

  private final h.a.a_2<Context> contextProvider;

  public IntentFactory(final h.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static IntentFactory create(final h.a.a_2<Context> contextProvider) {
    return new IntentFactory(contextProvider);
  }

  public static Intent provideIntent(final Context context) {
    Intent intent = AppModule.Companion.createIntent(context);
    d.b.f_2.e(intent);
    return intent;
  }

  @Override
  public Intent get() {
    return provideIntent(contextProvider.get());
  }
}
