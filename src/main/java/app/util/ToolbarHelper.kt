/*
 * Shows the up arrow on the action bar when there is one, and routes the toolbar's navigation
 * click to a given action, by default the activity's back handling.
 */
package app.util

import android.app.Activity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

object ToolbarHelper {
    @JvmStatic
    fun setupToolbar(activity: Activity, appbar: Toolbar, actionBar: ActionBar?) {
        setupNavigation(appbar, actionBar) { activity.onBackPressed() }
    }

    @JvmStatic
    fun setupNavigation(appbar: Toolbar, actionBar: ActionBar?, action: () -> Unit) {
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        appbar.setNavigationOnClickListener { action() }
    }
}
