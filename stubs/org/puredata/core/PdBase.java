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
     * For tests only: a receiver set here sees every send as it is made, subscribed or not; the
     * engine delivers the same either way. A class of its own, so that setting it does not load
     * PdBase (and run the loader handler) before the app has set its handler.
     */
    public static final class Monitor {
        public static volatile PdReceiver receiver;

        private Monitor() {
        }
    }

    static {
        // The native side is loaded once, through whatever handler is set when PdBase is first
        // used.
        PdBaseLoader.loaderHandler.load();
    }

    private PdBase() {
    }

    public static synchronized void setReceiver(PdReceiver pdReceiver) {
        receiver = pdReceiver;
    }

    /**
     * Binds the receiver name, so that what is sent to it reaches the PdReceiver. Returns 0.
     */
    public static synchronized int subscribe(String name) {
        subscriptions.add(name);
        return 0;
    }

    /**
     * Nothing is looked up on the path: the stand-in loads no externals or abstractions.
     */
    public static void addToSearchPath(String path) {
    }

    /**
     * Checks that the patch file is there and returns a handle for it.
     */
    public static synchronized int openPatch(String path) throws IOException {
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
        if (Monitor.receiver != null) Monitor.receiver.receiveBang(recv);
        if (!subscriptions.contains(recv)) return -1;
        if (receiver != null) receiver.receiveBang(recv);
        return 0;
    }

    public static synchronized int sendFloat(String recv, float x) {
        if (Monitor.receiver != null) Monitor.receiver.receiveFloat(recv, x);
        if (!subscriptions.contains(recv)) return -1;
        if (receiver != null) receiver.receiveFloat(recv, x);
        return 0;
    }

    public static synchronized int sendSymbol(String recv, String symbol) {
        if (Monitor.receiver != null) Monitor.receiver.receiveSymbol(recv, symbol);
        if (!subscriptions.contains(recv)) return -1;
        if (receiver != null) receiver.receiveSymbol(recv, symbol);
        return 0;
    }

    public static synchronized int sendList(String recv, Object... args) {
        if (Monitor.receiver != null) Monitor.receiver.receiveList(recv, args.clone());
        if (!subscriptions.contains(recv)) return -1;
        if (receiver != null) receiver.receiveList(recv, args.clone());
        return 0;
    }

    public static synchronized int sendMessage(String recv, String msg, Object... args) {
        if (Monitor.receiver != null) Monitor.receiver.receiveMessage(recv, msg, args.clone());
        if (!subscriptions.contains(recv)) return -1;
        if (receiver != null) receiver.receiveMessage(recv, msg, args.clone());
        return 0;
    }
}
