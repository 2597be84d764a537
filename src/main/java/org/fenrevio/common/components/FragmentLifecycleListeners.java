/*
 * Provides one shared FragmentLifecycleListener whose four callbacks all do nothing. getInstance
 * creates it lazily on the first call.
 */
package org.fenrevio.common.components;

import androidx.fragment.app.DialogFragment;

public class FragmentLifecycleListeners {

    private static FragmentLifecycleListener instance;

    public static FragmentLifecycleListener getInstance() {
        // The first call stores the new listener in the static field. Every later call returns
        // that same object, so callers can invoke any callback without checking for null.
        if (instance == null) {
            instance = new FragmentLifecycleListener() {
                @Override
                public void onFragmentAttached(DialogFragment fragment) {
                }

                @Override
                public void onFragmentStarted(DialogFragment fragment) {
                }

                @Override
                public void onFragmentResumed(DialogFragment fragment) {
                }

                @Override
                public void onFragmentDestroyed(DialogFragment fragment) {
                }
            };
        }
        return instance;
    }

}
