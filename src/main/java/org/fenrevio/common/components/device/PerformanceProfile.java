/*
 * Reads and changes the music stream volume through the AudioManager of the given
 * AudioSessionState. The showUi flag fixed at construction decides whether each volume change also
 * shows the system volume UI.
 */
package org.fenrevio.common.components.device;

import java.util.Locale;

import org.fenrevio.common.components.ErrorReporter;

public class PerformanceProfile {

    private final boolean showUi;

    private final AudioSessionState session;

    public PerformanceProfile(boolean showUi, AudioSessionState session) {

        this.showUi = showUi;
        this.session = session;
    }

    // Stream 3 is the music stream.
    public int getMaxVolume() {

        return this.session.audioManager().getStreamMaxVolume(3);
    }

    public int getVolume() {

        return this.session.audioManager().getStreamVolume(3);
    }

    public void setVolume(int i) {

        timber.log.Timber.d("setting system volume: %d", Integer.valueOf(i));

        // An unchanged level returns before any call, so no volume UI appears. For example,
        // setVolume(7) at level 7 only logs.
        if (getVolume() == i) {

            return;
        }

        // A SecurityException is dropped with no report. Any other exception is reported as
        // non-fatal. Either way the method returns normally.
        try {
            // Flag 1 shows the system volume UI.
            this.session.audioManager().setStreamVolume(3, i, this.showUi ? 1 : 0);

            timber.log.Timber.d("system volume set to %d", Integer.valueOf(i));

        } catch (SecurityException ignored) {
        } catch (Exception e) {

            ErrorReporter.reportNonFatal(e, String.format(Locale.ENGLISH, "Failed to set volume to %d. Logging and continuing.", Integer.valueOf(i)));
        }
    }
}
