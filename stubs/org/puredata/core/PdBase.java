// Stand-in for libpd's org.puredata.core.PdBase (libpd / pd-for-android is served by no reachable
// registry). A plain engine with no DSP: patches are only checked for, and a message sent to a
// receiver name reaches what has subscribed to that name, as a patch that only routes its sends to
// its receives would. Only the members the project calls.
package org.puredata.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class PdBase {
    private static PdReceiver receiver;
    private static final Set<String> subscriptions = new HashSet<>();
    private static int nextPatchHandle = 1;

    /**
     * Not part of libpd: a hook for tests, which sees every send (the receiver name as its source)
     * whether or not anything is subscribed to that name. It changes no routing.
     */
    public static PdReceiver sendObserver;

    private static boolean loaded = false;

    /**
     * The native side is loaded once, through whatever handler is set when PdBase is first used:
     * on the first call of a member below (so a test that only sets sendObserver loads nothing
     * before the app has set its handler).
     */
    private static synchronized void load() {
        if (!loaded) {
            loaded = true;
            PdBaseLoader.loaderHandler.load();
        }
    }

    private PdBase() {
    }

    public static synchronized void setReceiver(PdReceiver pdReceiver) {
        load();
        receiver = pdReceiver;
    }

    /**
     * Binds the receiver name, so that what is sent to it reaches the PdReceiver. Returns 0.
     */
    public static synchronized int subscribe(String name) {
        load();
        subscriptions.add(name);
        return 0;
    }

    /**
     * Nothing is looked up on the path: the stand-in loads no externals or abstractions.
     */
    public static void addToSearchPath(String path) {
        load();
    }

    /**
     * Checks that the patch file is there and returns a handle for it.
     */
    public static synchronized int openPatch(String path) throws IOException {
        load();
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        return nextPatchHandle++;
    }

    /**
     * The send methods return 0 when the name is subscribed, -1 when nothing receives it.
     */
    public static synchronized int sendBang(String recv) {
        load();
        if (sendObserver != null) sendObserver.receiveBang(recv);
        if (!subscriptions.contains(recv)) return -1;
        if (receiver != null) receiver.receiveBang(recv);
        return 0;
    }

    public static synchronized int sendFloat(String recv, float x) {
        load();
        if (sendObserver != null) sendObserver.receiveFloat(recv, x);
        if (!subscriptions.contains(recv)) return -1;
        if (receiver != null) receiver.receiveFloat(recv, x);
        return 0;
    }

    public static synchronized int sendSymbol(String recv, String symbol) {
        load();
        if (sendObserver != null) sendObserver.receiveSymbol(recv, symbol);
        if (!subscriptions.contains(recv)) return -1;
        if (receiver != null) receiver.receiveSymbol(recv, symbol);
        return 0;
    }

    public static synchronized int sendList(String recv, Object... args) {
        load();
        if (sendObserver != null) sendObserver.receiveList(recv, args.clone());
        if (!subscriptions.contains(recv)) return -1;
        if (receiver != null) receiver.receiveList(recv, args.clone());
        return 0;
    }

    public static synchronized int sendMessage(String recv, String msg, Object... args) {
        load();
        if (sendObserver != null) sendObserver.receiveMessage(recv, msg, args.clone());
        if (!subscriptions.contains(recv)) return -1;
        if (receiver != null) receiver.receiveMessage(recv, msg, args.clone());
        return 0;
    }
}
