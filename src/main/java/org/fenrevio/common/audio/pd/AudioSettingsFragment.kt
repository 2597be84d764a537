/*
 * Shows the audio settings screen as a dialog fragment bound to an injected AudioSettings view
 * model, and drives a restart prompt once the user applies changes. The apply button reports the
 * current config to the view model and opens a non-cancelable restart dialog. Confirming that
 * dialog asks the view model to exit on finish and dismisses the fragment, whose onDismiss then
 * calls restartOrExit. Whether the dialog is showing is saved in the instance state, so after
 * recreation onCreateView shows the dialog again instead of inflating the settings layout.
 */
package org.fenrevio.common.audio.pd

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dagger.android.support.AndroidSupportInjection
import org.fenrevio.common.audio.AudioLauncher
import org.fenrevio.common.audio.AudioLayoutIds
import org.fenrevio.common.audio.AudioMiscIds
import org.fenrevio.common.audio.StringIds
import org.fenrevio.common.audio.binding.SettingsBinding

class AudioSettingsFragment : DialogFragment()
{
    /**
     * UI launcher for behavior shared with the rest of the app
     */
    lateinit var uiLauncher: AudioLauncher
    /**
     * Set by injection in onAttach; it is bound into the layout and called on apply, on confirm
     * and on every dismissal.
     */
    lateinit var viewModel: AudioSettings

    /**
     * Set to true by createRestartDialog and never reset here; it is saved under
     * "show_restart_dialog" so that recreation shows the dialog again.
     */
    private var restartDialogShown: Boolean = false

    /**
     * Held only so onDestroy can dismiss the dialog; the builder's also block stores each newly
     * created dialog here.
     */
    private var restartDialog: Dialog? = null

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        outState.putBoolean("show_restart_dialog", this.restartDialogShown)
    }

    override fun onAttach(context: Context)
    {
        // Injection runs before super.onAttach so the lateinit fields are set before onCreate and
        // later callbacks read them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setStyle(0, AudioMiscIds.audioResourceId)

        // Opting into the options menu is what makes onPrepareOptionsMenu run, and that is where
        // the menu is emptied.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        if (savedInstanceState != null)
        {
            // If the restart dialog was showing, the settings view is not rebuilt: the dialog is
            // recreated and null is returned, so the fragment has no view of its own.
            if (savedInstanceState.getBoolean("show_restart_dialog", false))
            {
                this.createRestartDialog().show()
                return null
            }
        }

        // Inflates with the fragment's own layoutInflater rather than the passed inflater, and
        // does not attach the view to the container.
        val binding: SettingsBinding = DataBindingUtil.inflate(
                layoutInflater,
                AudioLayoutIds.audioSettingsLayout, container, false)
        (this.setupBinding(binding))
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        // Every dismissal, from toolbar navigation or from restart confirmation, hands the
        // activity to the view model, which chooses between restarting and exiting; activity is
        // nullable here.
        this.viewModel.restartOrExit(activity)
    }

    override fun onDestroy()
    {
        // Dismissing here keeps the restart dialog from outliving the fragment, and clearing the
        // field drops the reference to it.
        this.restartDialog?.dismiss()
        this.restartDialog = null
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu)
    {
        super.onPrepareOptionsMenu(menu)
        // Clearing removes every item, so no menu entries are shown while this screen is up.
        menu.clear()
    }

    private fun createRestartDialog(): Dialog
    {
        // Makes the fragment itself non-cancelable as well, so back presses or outside touches
        // can't dismiss it while the restart prompt is pending.
        setCancelable(false)
        this@AudioSettingsFragment.restartDialogShown = true
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(StringIds.restartDialogTitle)
                .setMessage(StringIds.restartDialogMessage)
                .setCancelable(false)
                .setPositiveButton(StringIds.restartDialogButton, DialogInterface.OnClickListener { dialog, _ ->
                    viewModel.setExitOnFinish(true)

                    // setExitOnFinish(true) has already run when the fragment is dismissed, so the
                    // restartOrExit call in onDismiss sees that flag.
                    dialog.cancel()
                    this@AudioSettingsFragment.dismissFragment()
                })
        return builder.create().also { this.restartDialog = it }
    }

    private fun dismissFragment()
    {
        app.util.FragmentUtils.dismiss(this)
    }

    private fun setupToolbar(binding: SettingsBinding)
    {
        // Requires the host to be an AppCompatActivity; any other host throws ClassCastException
        // here.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        // Toolbar navigation dismisses the fragment, which also reaches onDismiss and
        // restartOrExit, but without exit-on-finish being set here.
        app.util.ToolbarHelper.setupNavigation(binding.toolbar, activity.supportActionBar)
        { app.util.FragmentUtils.dismiss(this) }
    }

    private fun setupBinding(binding: SettingsBinding)
    {
        binding.setViewModel(this.viewModel)
        this.setupToolbar(binding)

        binding.materialButton.setOnClickListener {
            uiLauncher.showAppInfo()
        }
        binding.applyButton.setOnClickListener {
            // The config is reported before the dialog appears, and the fragment stays up until
            // the user confirms.
            this.viewModel.reportProblematicConfig()

            this.createRestartDialog().show()
        }
    }

    companion object
    {
        fun show(fm: FragmentManager)
        {
            // Shown under the "audio_settings" tag.
            app.util.FragmentUtils.show(fm, AudioSettingsFragment(), "audio_settings")
        }
    }
}
