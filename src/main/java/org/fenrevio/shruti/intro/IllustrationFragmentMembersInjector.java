package org.fenrevio.shruti.intro;

/**
 * Each setter writes the IllustrationFragment field it is named after: the kattai, listen and
 * play page models.
 */
public final class IllustrationFragmentMembersInjector {
  public static void setIntroKattaiViewModel(IllustrationFragment instance, KattaiPage introKattaiViewModel) {
    instance.introKattaiViewModel = introKattaiViewModel;
  }

  public static void setIntroListenModeViewModel(IllustrationFragment instance, ListenPage introListenModeViewModel) {
    instance.introListenModeViewModel = introListenModeViewModel;
  }

  public static void setIntroPlayModeViewModel(IllustrationFragment instance, PlayPage introPlayModeViewModel) {
    instance.introPlayModeViewModel = introPlayModeViewModel;
  }
}
