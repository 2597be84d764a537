/*
 * Supplies the FirebaseAuth returned by ServiceModule.Companion.provideFirebaseAuth and needs no
 * inputs, so one shared factory object serves every create() call.
 */
package org.fenrevio.common.components.di;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthFactory implements dagger.internal.Factory<FirebaseAuth> {
  @Override
  public FirebaseAuth get() {
    return provideAuth();
  }

  public static AuthFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAuth provideAuth() {
    FirebaseAuth auth = ServiceModule.Companion.provideFirebaseAuth();
    dagger.internal.Preconditions.checkNotNullFromProvides(auth);
    return auth;
  }

  /**
   * The nested holder class is initialized on first access to INSTANCE, which gives lazy,
   * once-only creation without locking.
   */
  private static final class InstanceHolder {
    private static final AuthFactory INSTANCE = new AuthFactory();
  }
}
