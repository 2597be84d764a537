package org.fenrevio.shruti.swaram;

import org.fenrevio.shruti.tuner.TunerViewModel;

public final class SwaramFragmentInjector
{
    /**
     * tuner must be set before onResume, because setupViews reads from it.
     */
    public static void setTuner(
            SwaramFragment destination,
            TunerViewModel tuner
    ) {
        destination.tuner = tuner;
    }
}
