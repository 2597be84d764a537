/*
 * Builds an Intent from a Context obtained through a Provider by calling
 * AppModule.Companion.provideTunerIntent, rejecting a null result.
 */
package org.fenrevio.shruti.di;

import android.content.Context;
import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LaunchIntentFactory implements Factory<Intent> {
  private final Provider<Context> contextProvider;

  public LaunchIntentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Intent get() {
    // A new Context lookup and module call happen on every get(); this class holds no Intent.
    return provideLaunchIntent(contextProvider.get());
  }

  public static LaunchIntentFactory create(Provider<Context> contextProvider) {
    return new LaunchIntentFactory(contextProvider);
  }

  public static Intent provideLaunchIntent(Context context) {
    Intent intent = AppModule.Companion.provideTunerIntent(context);
    // NullPointerException here if provideTunerIntent returns null.
    Preconditions.checkNotNullFromProvides(intent);
    return intent;
  }
}
