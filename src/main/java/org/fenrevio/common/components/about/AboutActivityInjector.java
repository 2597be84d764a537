/*
 * Static setters that write the about options, app info and UI launcher straight into an
 * AboutActivity's fields, with no checks; a null argument is stored as is.
 */
package org.fenrevio.common.components.about;

import org.fenrevio.common.components.AboutPageBase;

public final class AboutActivityInjector {
  public static void setAboutOptions(AboutActivity activity, final AboutOptions options) {
    activity.aboutOptions = options;
  }

  public static void setAppInfo(AboutActivity activity,
                                final org.fenrevio.common.components.tuning.AppInfo appInfo) {
    activity.appInfo = appInfo;
  }

  public static void setUiLauncher(AboutActivity activity, final AboutPageBase uiLauncher) {
    activity.uiLauncher = uiLauncher;
  }
}
