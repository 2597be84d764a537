package app.util

import android.app.Activity
import androidx.appcompat.app.a_2
import androidx.appcompat.widget.Toolbar

object ToolbarHelper {
    @JvmStatic
    fun setupToolbar(activity: Activity, appbar: Toolbar, actionBar: a_2?) {
        setupNavigation(appbar, actionBar) { activity.onBackPressed() }
    }

    @JvmStatic
    fun setupNavigation(appbar: Toolbar, actionBar: a_2?, action: () -> Unit) {
        // With a null action bar these calls are skipped, but the toolbar navigation listener is
        // still set.
        actionBar?.apply {
            s(true)
            t(true)
        }

        appbar.setNavigationOnClickListener { action() }
    }
}
