/*
 * Declares callbacks for four dialog-fragment lifecycle events: attached, started, resumed and
 * destroyed, each receiving the DialogFragment concerned.
 */
package org.fenrevio.common.components;

import androidx.fragment.app.DialogFragment;

public interface FragmentLifecycleListener {

    public void onFragmentAttached(DialogFragment fragment);

    public void onFragmentStarted(DialogFragment fragment);

    public void onFragmentResumed(DialogFragment fragment);

    public void onFragmentDestroyed(DialogFragment fragment);

}
