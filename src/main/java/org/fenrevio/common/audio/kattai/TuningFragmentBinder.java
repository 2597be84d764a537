/*
 * Assigns a presenter to a tuning fragment's package-private presenter field.
 */
package org.fenrevio.common.audio.kattai;

public final class TuningFragmentBinder {

    public static void bindPresenter(BaseTuningFragment fragment, TuningPresenter presenter) {
        fragment.presenter = presenter;
    }

}
