/*
 * Injects the welcome page model into a WelcomeFragment by plain field assignment, with no checks.
 */
package org.fenrevio.shruti.intro;

public final class WelcomeFragmentMembersInjector {
  /**
   * Writes WelcomeFragment's welcome model field directly.
   */
  public static void setIntroWelcomeViewModel(WelcomeFragment instance, WelcomePage introWelcomeViewModel) {
    instance.introWelcomeViewModel = introWelcomeViewModel;
  }
}
