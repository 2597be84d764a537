package org.fenrevio.shruti.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.fenrevio.shruti.intro.IntroPresenter;

/**
 * Takes no inputs, so one shared factory instance suffices. Each get() still asks
 * IntroModule.Companion again.
 */
public final class IntroPresenterFactory implements Factory<IntroPresenter> {
  @Override
  public IntroPresenter get() {
    return provideIntroPresenter();
  }

  public static IntroPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntroPresenter provideIntroPresenter() {
    IntroPresenter presenter = IntroModule.Companion.provideIntroPresenter();
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }

  /**
   * INSTANCE is built on the first create(). Class initialization makes that happen once, even
   * across threads.
   */
  private static final class InstanceHolder {
    private static final IntroPresenterFactory INSTANCE = new IntroPresenterFactory();
  }
}
