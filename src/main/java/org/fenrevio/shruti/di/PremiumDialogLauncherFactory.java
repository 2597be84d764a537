/*
 * Supplies a PremiumDialogLauncher from AppModule.Companion.providePremiumDialogLauncher, which
 * takes no inputs. The factory has no state, so one shared instance serves every caller of
 * create().
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumDialogLauncherFactory implements Factory<PremiumDialogLauncher> {
  @Override
  public PremiumDialogLauncher get() {
    return providePremiumDialogLauncher();
  }

  /**
   * Returns the same factory object on every call. Because the factory holds nothing, sharing it
   * cannot leak state between callers.
   */
  public static PremiumDialogLauncherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PremiumDialogLauncher providePremiumDialogLauncher() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.providePremiumDialogLauncher());
  }

  /**
   * The JVM initializes this holder class, and with it INSTANCE, the first time create() reads it,
   * which makes creation lazy and once-only without explicit locking.
   */
  private static final class InstanceHolder {
    private static final PremiumDialogLauncherFactory INSTANCE = new PremiumDialogLauncherFactory();
  }
}
