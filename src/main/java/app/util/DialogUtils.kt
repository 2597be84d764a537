package app.util

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Dialog helpers shared by the components.
 */
object DialogUtils {

    /**
     * True when the manager holds a fragment under the tag that shows: a dialog fragment being
     * dismissed stays under its tag until its removal runs, but its dialog no longer shows.
     */
    @JvmStatic
    fun isShowing(fragmentManager: FragmentManager, tag: String): Boolean {
        val fragment = fragmentManager.findFragmentByTag(tag) ?: return false
        return (fragment as? DialogFragment)?.dialog?.isShowing ?: fragment.isAdded
    }

    /**
     * Colours the text of one of the dialog's buttons (which = DialogInterface.BUTTON_*) with a
     * colour resource. Call it once the dialog is shown, when its buttons exist.
     */
    @JvmStatic
    fun setButtonColor(dialog: AlertDialog, which: Int, colorRes: Int) {
        dialog.getButton(which)?.setTextColor(ContextCompat.getColor(dialog.context, colorRes))
    }
}
