/*
 * Supplies a second EventBus binding through AudioModule.Companion.providePdSymbolEventBus, using
 * a singleton factory that is built on first use and a static method that rejects null.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * Same shape as EventBusFactory, but it calls AudioModule.providePdSymbolEventBus, so this
 * binding has its own source.
 */
public final class SecondaryEventBusFactory implements Factory<EventBus> {

    /**
     * Created once, the first time getInstance loads this holder class.
     */
    private static final class InstanceHolder {
        private static final SecondaryEventBusFactory INSTANCE = new SecondaryEventBusFactory();
    }

    @Override
    public EventBus get() {
        return provideSecondaryEventBus();
    }

    public static SecondaryEventBusFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Throws instead of returning null if the module gives no bus.
     */
    public static EventBus provideSecondaryEventBus() {
        EventBus eventBus = AudioModule.Companion.providePdSymbolEventBus();
        Preconditions.checkNotNullFromProvides(eventBus);
        return eventBus;
    }
}
