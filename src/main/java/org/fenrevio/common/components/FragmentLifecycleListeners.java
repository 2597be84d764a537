package org.fenrevio.common.components;

import androidx.fragment.app.DialogFragment;

public class FragmentLifecycleListeners {

    private static FragmentLifecycleListener instance;

    /**
     * Created on the first call and returned on every later call. Every callback does nothing.
     */
    public static FragmentLifecycleListener getInstance() {
        if (instance == null) {
            instance = new FragmentLifecycleListener() {
                @Override
                public void onFragmentAttached(c_2 fragment) {
                }

                @Override
                public void onFragmentStarted(c_2 fragment) {
                }

                @Override
                public void onFragmentResumed(c_2 fragment) {
                }

                @Override
                public void onFragmentDestroyed(c_2 fragment) {
                }
            };
        }
        return instance;
    }

}
