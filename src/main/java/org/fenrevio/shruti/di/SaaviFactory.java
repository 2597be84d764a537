package org.fenrevio.shruti.di;

import android.content.Context;

import org.fenrevio.shruti.saavi.Saavi;

/**
 * Each get() resolves the Context and builds a Saavi through AppModule.Companion; no instance is
 * kept here.
 */
public final class SaaviFactory implements d.b.c_2<Saavi> {
  private final h.a.a_2<Context> contextProvider;

  public SaaviFactory(h.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SaaviFactory create(h.a.a_2<Context> contextProvider) {
    return new SaaviFactory(contextProvider);
  }

  public static Saavi provideSaavi(Context context) {
    Saavi provided = AppModule.Companion.provideSaavi(context);
    d.b.f_2.e(provided);
    return provided;
  }

  @Override
  public Saavi get() {
    return provideSaavi(contextProvider.get());
  }
}
