package org.fenrevio.shruti.intro;

public final class PagedActivityMembersInjector {
  /**
   * Writes WelcomeFragment's welcome model field directly.
   */
  public static void setNavigator(WelcomeFragment instance, WelcomePage introWelcomeViewModel) {
    instance.introWelcomeViewModel = introWelcomeViewModel;
  }
}
