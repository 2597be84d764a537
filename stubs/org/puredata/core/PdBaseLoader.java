// Stand-in for libpd's org.puredata.core.PdBaseLoader (libpd / pd-for-android is served by no
// reachable registry). Only the members the project calls.
package org.puredata.core;

/**
 * Loads the native side of the engine. PdBase runs loaderHandler once, when the class is first
 * used; an app replaces the handler before that to load its own native build.
 */
public abstract class PdBaseLoader {
    /**
     * The default loads nothing: this stand-in engine has no native part of its own.
     */
    public static PdBaseLoader loaderHandler = new PdBaseLoader() {
        @Override
        public void load() {
        }
    };

    public abstract void load();
}
