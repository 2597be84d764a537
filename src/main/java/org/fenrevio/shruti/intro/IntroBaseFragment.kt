package org.fenrevio.shruti.intro

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * Base class used for all fragments that are loaded into our ViewPager. This class primarily
 * takes care of dependency injection.
 */
abstract class IntroBaseFragment : Fragment() {
    override fun onAttach(context: Context) {
        // Fields are injected before super.onAttach, so they are set before onCreate and
        // onCreateView use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on every resume refreshes permission-dependent text after the user returns
        // from a dialog or settings.
        bindViewModel()
    }

    protected abstract fun bindViewModel()
}
