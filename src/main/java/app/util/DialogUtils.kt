package app.util

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

/**
 * Dialog helpers shared by the components.
 */
object DialogUtils {

    /**
     * True when the manager holds a fragment under the tag.
     */
    @JvmStatic
    fun isShowing(fragmentManager: FragmentManager, tag: String): Boolean =
        fragmentManager.findFragmentByTag(tag) != null

    /**
     * Colours the text of one of the dialog's buttons (which = DialogInterface.BUTTON_*) with a
     * colour resource. Call it once the dialog is shown, when its buttons exist.
     */
    @JvmStatic
    fun setButtonColor(dialog: AlertDialog, which: Int, colorRes: Int) {
        dialog.getButton(which)?.setTextColor(ContextCompat.getColor(dialog.context, colorRes))
    }
}
