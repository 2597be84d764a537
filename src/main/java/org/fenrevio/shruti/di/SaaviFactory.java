/*
 * Builds a Saavi from an Android Context through AppModule.Companion.provideSaavi, and get()
 * resolves the context on every call.
 */
package org.fenrevio.shruti.di;

import android.content.Context;

import org.fenrevio.shruti.saavi.Saavi;

public final class SaaviFactory implements dagger.internal.Factory<Saavi> {
  private final javax.inject.Provider<Context> contextProvider;

  public SaaviFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SaaviFactory create(javax.inject.Provider<Context> contextProvider) {
    return new SaaviFactory(contextProvider);
  }

  public static Saavi provideSaavi(Context context) {
    Saavi provided = AppModule.Companion.provideSaavi(context);
    // A null Saavi from the module throws a NullPointerException here rather than reaching the
    // caller.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public Saavi get() {
    return provideSaavi(contextProvider.get());
  }
}
