package org.fenrevio.common.components.di;

/**
 * Stateless factory; one shared instance, created lazily on the first getInstance call through the
 * holder class.
 */
public final class DatabaseFactory implements d.b.c_2<com.google.firebase.database.f_2> {

    private static final class SingletonHolder {

        private static final DatabaseFactory INSTANCE = new DatabaseFactory();
    }

    public static DatabaseFactory getInstance() {

        return SingletonHolder.INSTANCE;
    }

    public static com.google.firebase.database.f_2 provideDatabase() {

        // Each call asks ServiceModule again; this factory keeps no cached database.
        com.google.firebase.database.f_2 ret = ServiceModule.INSTANCE.provideDatabase();

        d.b.f_2.e(ret);

        return ret;
    }

    @Override
    public com.google.firebase.database.f_2 get() {

        return provideDatabase();
    }
}
