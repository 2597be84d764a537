/*
 * Supplies an IntroPageState from IntroModule.Factory.provideIntroHelper(), which needs no
 * dependencies, and rejects null results.
 */
package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.shruti.intro.IntroPageState;

/**
 * Takes no inputs, so one shared factory instance suffices. Each get() still asks
 * IntroModule.Factory again.
 */
public final class IntroPresenterFactory implements Factory<IntroPageState> {
  @Override
  public IntroPageState get() {
    return provideIntroPresenter();
  }

  public static IntroPresenterFactory create() {
    // Returns the holder's instance, created by class initialization on first access, so every
    // caller gets the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static IntroPageState provideIntroPresenter() {
    IntroPageState presenter = IntroModule.Factory.provideIntroHelper();
    // NullPointerException here if provideIntroHelper returns null.
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }

  private static final class InstanceHolder {
    private static final IntroPresenterFactory INSTANCE = new IntroPresenterFactory();
  }
}
