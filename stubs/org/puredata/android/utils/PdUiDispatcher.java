// Stand-in for pd-for-android's org.puredata.android.utils.PdUiDispatcher (libpd / pd-for-android
// is served by no reachable registry). Only the members the project calls.
package org.puredata.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.puredata.core.PdBase;
import org.puredata.core.PdListener;
import org.puredata.core.PdReceiver;

/**
 * Set as PdBase's receiver, it hands what reaches each receiver name to the listeners added for
 * that name, on the main looper.
 */
public class PdUiDispatcher implements PdReceiver {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<PdListener>> listeners = new HashMap<>();

    /**
     * The first listener for a source subscribes PdBase to that receiver name.
     */
    public synchronized void addListener(String source, PdListener listener) {
        List<PdListener> forSource = listeners.get(source);
        if (forSource == null) {
            forSource = new ArrayList<>();
            listeners.put(source, forSource);
            PdBase.subscribe(source);
        }
        if (!forSource.contains(listener)) {
            forSource.add(listener);
        }
    }

    private synchronized List<PdListener> listenersFor(String source) {
        List<PdListener> forSource = listeners.get(source);
        return forSource == null ? new ArrayList<>() : new ArrayList<>(forSource);
    }

    @Override
    public void receiveBang(final String source) {
        handler.post(() -> {
            for (PdListener listener : listenersFor(source)) listener.receiveBang(source);
        });
    }

    @Override
    public void receiveFloat(final String source, final float x) {
        handler.post(() -> {
            for (PdListener listener : listenersFor(source)) listener.receiveFloat(source, x);
        });
    }

    @Override
    public void receiveSymbol(final String source, final String symbol) {
        handler.post(() -> {
            for (PdListener listener : listenersFor(source)) listener.receiveSymbol(source, symbol);
        });
    }

    @Override
    public void receiveList(final String source, final Object... args) {
        handler.post(() -> {
            for (PdListener listener : listenersFor(source)) listener.receiveList(source, args);
        });
    }

    @Override
    public void receiveMessage(final String source, final String symbol, final Object... args) {
        handler.post(() -> {
            for (PdListener listener : listenersFor(source)) listener.receiveMessage(source, symbol, args);
        });
    }
}
