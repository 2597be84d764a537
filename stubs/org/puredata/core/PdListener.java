// Stand-in for libpd's org.puredata.core.PdListener (libpd / pd-for-android is served by no
// reachable registry). Only the members the project calls or implements.
package org.puredata.core;

/**
 * Receives what Pd sends to one receiver name; source is that name.
 */
public interface PdListener {
    void receiveBang(String source);

    void receiveFloat(String source, float x);

    void receiveSymbol(String source, String symbol);

    void receiveList(String source, Object... args);

    void receiveMessage(String source, String symbol, Object... args);
}
