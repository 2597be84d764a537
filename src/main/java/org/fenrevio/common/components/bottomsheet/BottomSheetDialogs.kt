/*
 * Shows a Material bottom sheet dialog built from a layout or a ready view, expanded on show, with
 * click handlers wired by view id. The dismiss button is required. The action and cancel buttons
 * are optional and skipped when their id is 0, their callback is null or the view lacks them.
 */
package org.fenrevio.common.components.bottomsheet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface.OnDismissListener
import android.content.DialogInterface.OnShowListener
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.fenrevio.common.components.ActionCallback

object BottomSheetDialogs {
    @JvmStatic
    fun showLayoutDialog(
            activity: Activity, @LayoutRes dialogLayout: Int, @IdRes dismissId: Int,
            @IdRes doActionId: Int = 0, doAction: ActionCallback? = null,
            @IdRes cancelId: Int = 0, cancelAction: ActionCallback? = null,
            onShow: OnShowListener? = null, onDismiss: OnDismissListener? = null) {

        // Inflated with a null root; the dialog becomes its parent through setContentView.
        val view = activity.layoutInflater.inflate(dialogLayout, null)
        showViewDialog(activity, view, dismissId, doActionId, doAction, cancelId, cancelAction, onShow, onDismiss)
    }

    @SuppressLint("InflateParams")
    @JvmStatic
    fun showViewDialog(
            activity: Activity, view: View, @IdRes dismissId: Int,
            @IdRes doActionId: Int, doAction: ActionCallback?,
            @IdRes cancelId: Int, cancelAction: ActionCallback?,
            onShow: OnShowListener?, onDismiss: OnDismissListener?) {

        val dialog = BottomSheetDialog(activity)
        dialog.setOnShowListener(onShow)
        dialog.setOnDismissListener(onDismiss)

        dialog.setContentView(view)
        // Runs after setContentView; if the dialog has no view with id design_bottom_sheet, the sheet is left as
        // it is.
        expandSheet(dialog)

        // dismissId must name a view inside view, since the listener is set without a null check.
        view.findViewById<View>(dismissId).setOnClickListener {
            dialog.dismiss()
        }

        if (doActionId != 0 && doAction != null) {
            val doActionButton = view.findViewById<Button>(doActionId)
            if (doActionButton != null) {
                // The action runs before dismiss is called, so it still sees the dialog showing.
                doActionButton.setOnClickListener {
                    doAction.onAction()
                    dialog.dismiss()
                }
            }
        }

        if (cancelId != 0 && cancelAction != null) {
            // Unlike the action button, cancel runs its callback and leaves the dialog open.
            view.findViewById<Button>(cancelId)?.setOnClickListener {
                cancelAction.onAction()
            }
        }

        dialog.show()
    }

    /**
     * Looks up the Material sheet container inside the dialog and sets its behavior to expanded,
     * so it opens fully instead of at the peek height.
     */
    fun expandSheet(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
