package org.fenrevio.common.components;

import androidx.fragment.app.DialogFragment;

/**
 * Receives attach, start, resume and destroy events for fragments.
 */
public interface FragmentLifecycleListener {

    public void onFragmentAttached(c_2 fragment);

    public void onFragmentStarted(c_2 fragment);

    public void onFragmentResumed(c_2 fragment);

    public void onFragmentDestroyed(c_2 fragment);

}
