/*
 * Dagger factory that gives FirebaseDatabase by delegating each get to
 * ServiceModule.Companion.provideFirebaseDatabase. It holds no database of its own, so whether
 * callers share one object depends on that module method.
 */
package org.fenrevio.common.components.di;

/**
 * Stateless factory; one shared instance, created lazily on the first create call through the
 * holder class.
 */
public final class DatabaseFactory implements dagger.internal.Factory<com.google.firebase.database.FirebaseDatabase> {

    private static final class SingletonHolder {

        private static final DatabaseFactory INSTANCE = new DatabaseFactory();
    }

    public static DatabaseFactory create() {

        return SingletonHolder.INSTANCE;
    }

    public static com.google.firebase.database.FirebaseDatabase provideDatabase() {

        com.google.firebase.database.FirebaseDatabase ret = ServiceModule.Companion.provideFirebaseDatabase();

        // A null from the module throws NullPointerException here instead of reaching the
        // injection site.
        dagger.internal.Preconditions.checkNotNullFromProvides(ret);

        return ret;
    }

    @Override
    public com.google.firebase.database.FirebaseDatabase get() {

        return provideDatabase();
    }
}
