/*
 * Declares the Dagger Android member injector for ActionActivity; Builder creates it for a given
 * activity.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.common.components.notification.ActionActivity;

public interface ActionSubcomponent extends AndroidInjector<ActionActivity> {
  interface Builder extends AndroidInjector.Factory<ActionActivity> {}
}
