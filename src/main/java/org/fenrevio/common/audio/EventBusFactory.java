/*
 * Supplies an EventBus from AudioModule.Companion.provideAudioEventBus. get() delegates to the
 * static method, which rejects a null bus, and getInstance returns one shared factory that is
 * created on first use.
 */
package org.fenrevio.common.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class EventBusFactory implements Factory<EventBus> {

    private static final class InstanceHolder {
        private static final EventBusFactory INSTANCE = new EventBusFactory();
    }

    @Override
    public EventBus get() {
        return provideEventBus();
    }

    public static EventBusFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static EventBus provideEventBus() {
        EventBus eventBus = AudioModule.Companion.provideAudioEventBus();
        Preconditions.checkNotNullFromProvides(eventBus);
        return eventBus;
    }
}
