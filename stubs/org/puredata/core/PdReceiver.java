// Stand-in for libpd's org.puredata.core.PdReceiver (libpd / pd-for-android is served by no
// reachable registry). Only the members the project calls.
package org.puredata.core;

/**
 * The one object that PdBase hands everything to that reaches a subscribed receiver name.
 */
public interface PdReceiver extends PdListener {
}
