package app.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows and closes fragments without throwing once the activity's state is saved.
 */
object FragmentUtils {

    /**
     * Closes the fragment: a dialog fragment is dismissed, any other fragment is removed from
     * its manager. A fragment that is not added is left alone.
     */
    @JvmStatic
    fun dismiss(fragment: Fragment) {
        if (!fragment.isAdded) {
            return
        }
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        } else {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * Shows the dialog fragment under the tag; after the state is saved it is committed with
     * state loss instead of throwing.
     */
    @JvmStatic
    fun show(fragmentManager: FragmentManager, fragment: DialogFragment, tag: String) {
        if (fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
        } else {
            fragment.show(fragmentManager, tag)
        }
    }
}
