package org.fenrevio.shruti.intro;

/**
 * The setter names do not follow the fields: setPremiumDialog writes the kattai model,
 * setViewModel the listen model and setPresenter the play model.
 */
public final class IntroFragmentMembersInjector {
  public static void setPremiumDialog(IllustrationFragment instance, KattaiPage introKattaiViewModel) {
    instance.introKattaiViewModel = introKattaiViewModel;
  }

  public static void setViewModel(IllustrationFragment instance, ListenPage introListenModeViewModel) {
    instance.introListenModeViewModel = introListenModeViewModel;
  }

  public static void setPresenter(IllustrationFragment instance, PlayPage introPlayModeViewModel) {
    instance.introPlayModeViewModel = introPlayModeViewModel;
  }
}
