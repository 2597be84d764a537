/*
 * Shows one storage-space dialog as soon as the activity is created, and closes the activity once
 * that dialog goes away. The OK button only dismisses the dialog. The dismiss listener then calls
 * finish, so OK and any other dismissal both end the activity.
 */
package org.fenrevio.common.components.localstorage

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.fenrevio.common.components.R

class ManageStorageSpaceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStorageDialog()
    }

    private fun showStorageDialog() {
        val appName = resources.getString(R.string.app_name)
        val manageSpaceMessage = resources.getString(R.string.manage_space_message)
        // The manage-space string is a format pattern with the app name as its only argument,
        // formatted with the default locale.
        val message = String.format(manageSpaceMessage, appName)

        val builder = AlertDialog.Builder(this)

        builder.setTitle(R.string.os_manage_space)
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok, OkClickListener)

        builder.setOnDismissListener {
            // Close the activity once the dialog is dismissed.
            finish()
        }

        builder.show()
    }

    /**
     * Holds no reference to the activity, so one shared instance serves every dialog.
     */
    private object OkClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

}
