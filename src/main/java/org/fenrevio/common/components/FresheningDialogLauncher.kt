package org.fenrevio.common.components

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable

import app.util.DialogUtils

import java.util.concurrent.TimeUnit

/**
 * Shows a dialog afresh: open dialogs with the given tags are dismissed and the dialog
 * is shown again after a short delay, so that its content is newly populated.
 */
abstract class FresheningDialogLauncher : LifecycleObserver {

    /**
     * Holds the pending delayed show; cleared on each refresh and on destroy.
     */
    private val disposables = CompositeDisposable()

    protected abstract fun getDialogTag(): String

    /**
     * Tags of the dialogs which are dismissed before the dialog is shown again.
     */
    protected abstract fun getDialogTags(): Array<String>

    /**
     * Return the dialog fragment which is shown.
     */
    protected abstract fun getActivity(): DialogFragment

    /**
     * Dismiss the dialogs of the dialog fragments with the given tags, if any.
     */
    private fun dismissDialogs(
        supportFragmentManager: FragmentManager,
        dialogFragmentTagsToDismiss: Array<String>
    ) {
        for (dialogFragmentTagToDismiss in dialogFragmentTagsToDismiss) {
            val dialogFragment = supportFragmentManager.findFragmentByTag(dialogFragmentTagToDismiss)
            if (dialogFragment is DialogFragment) {
                // Only the Dialog is dismissed, and only when the fragment and its dialog exist;
                // the fragment itself stays added.
                dialogFragment.dialog?.let {
                    it.dismiss()
                }
            }
        }
    }

    private fun showFresheningDialog(supportFragmentManager: FragmentManager) {
        AboutPageBase.showFragmentDialog(getActivity(), supportFragmentManager, getDialogTag())
    }

    protected fun hasDialogs(
        supportFragmentManager: FragmentManager,
        dialogFragmentTagsToDismiss: Array<String>
    ): Boolean {
        for (dialogFragmentTag in dialogFragmentTagsToDismiss) {
            // True as soon as any tag matches; an empty tag array gives false, so the dialog is
            // shown at once.
            if (DialogUtils.isShowing(supportFragmentManager, dialogFragmentTag)) {
                return true
            }
        }
        return false
    }


    /**
     * Refreshes the dialogs with the tags of [getDialogTags]
     */
    fun refreshDialogs(
        fragmentManager: FragmentManager
    ) {
        refreshDialogsWithTags(fragmentManager, getDialogTags())
    }

    /**
     * Dismisses the open dialogs with the given tags and shows the dialog again after 400 ms.
     * When none of them is open, the dialog is shown at once.
     */
    fun refreshDialogsWithTags(
        supportFragmentManager: FragmentManager,
        dialogFragmentTagsToDismiss: Array<String>
    ) {
        // Cancels a show still pending from an earlier refresh, so the dialog is not shown twice.
        disposables.clear()
        if (hasDialogs(supportFragmentManager, dialogFragmentTagsToDismiss)) {
            // Dismiss the current dialog fragment in order to show the refreshed version
            dismissDialogs(supportFragmentManager, dialogFragmentTagsToDismiss)
            // The show waits 400 ms after the dismissals; an error is reported as non-fatal
            // instead of crashing.
            val disposable = io.reactivex.Completable.timer(400, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation()).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            ).subscribe({
                showFresheningDialog(supportFragmentManager)
            }, NonFatalErrorReporter)
            disposables.add(disposable)
        } else {
            showFresheningDialog(supportFragmentManager)
        }
    }

    /**
     * Drops the pending work when the activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun beforeActivityDestroy() {
        // Stops a delayed show from running after the activity is gone.
        disposables.clear()
    }
}
