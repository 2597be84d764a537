package org.fenrevio.common.components.di;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Stateless factory; one shared instance, created lazily on the first create call through the
 * holder class.
 */
public final class MessagingFactory implements dagger.internal.Factory<FirebaseMessaging> {

    private static final class SingletonHolder {

        private static final MessagingFactory INSTANCE = new MessagingFactory();
    }

    public static MessagingFactory create() {

        return SingletonHolder.INSTANCE;
    }

    public static FirebaseMessaging provideMessaging() {

        // Each call asks ServiceModule again; this factory keeps no cached messaging instance.
        FirebaseMessaging ret = ServiceModule.Companion.provideMessaging();

        dagger.internal.Preconditions.checkNotNullFromProvides(ret);

        return ret;
    }

    @Override
    public FirebaseMessaging get() {

        return provideMessaging();
    }
}
