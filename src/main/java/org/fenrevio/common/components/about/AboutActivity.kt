/*
 * Sets up the about screen. Once dependencies are injected, it inflates a data-bound layout and
 * hands the binding the activity, the page launcher as listener, the about options and the app
 * info. It then installs the binding's toolbar as the action bar.
 */
package org.fenrevio.common.components.about

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.util.ToolbarHelper
import org.fenrevio.common.components.AboutPageBase
import org.fenrevio.common.components.R
import org.fenrevio.common.components.binding.AboutBinding
import org.fenrevio.common.components.tuning.AppInfo

class AboutActivity : AppCompatActivity() {

    @Inject
    lateinit var uiLauncher: AboutPageBase

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var aboutOptions: AboutOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate and setupLayout, because inflateBinding
        // reads all three lateinit fields.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupLayout()
    }

    private fun setupLayout() {
        val binding = inflateBinding()
        setupToolbar(binding)
    }

    private fun setupToolbar(binding: AboutBinding) {
        // The toolbar must become the support action bar first, because supportActionBar, read on
        // the next line, stays null until then.
        setSupportActionBar(binding.toolbar)
        ToolbarHelper.setupToolbar(this, binding.toolbar, supportActionBar)
    }

    private fun inflateBinding(): AboutBinding {
        // This inflates activity_about, sets it as the content view and returns its generated
        // binding in one call.
        val binding: AboutBinding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        binding.setActivity(this)
        binding.setListener(uiLauncher)
        binding.setAboutViewModel(aboutOptions)
        binding.setViewModel(appInfo)
        return binding
    }
}
