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
     * True when the manager holds a fragment under the tag, unless it is a dialog fragment whose
     * dialog was closed: a dismissed one stays in the manager until its removal runs.
     */
    @JvmStatic
    fun isShowing(fragmentManager: FragmentManager, tag: String): Boolean {
        val fragment = fragmentManager.findFragmentByTag(tag) ?: return false
        return fragment !is DialogFragment || fragment.dialog?.isShowing != false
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
