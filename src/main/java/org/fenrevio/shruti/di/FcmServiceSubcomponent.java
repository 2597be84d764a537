/*
 * Declares the Dagger Android member injector for FCMService; Builder creates it per service.
 */
package org.fenrevio.shruti.di;

import dagger.android.AndroidInjector;
import org.fenrevio.shruti.notification.FCMService;

public interface FcmServiceSubcomponent extends AndroidInjector<FCMService> {
  interface Builder extends AndroidInjector.Factory<FCMService> {}
}
