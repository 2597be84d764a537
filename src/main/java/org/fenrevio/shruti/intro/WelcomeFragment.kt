package org.fenrevio.shruti.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import org.fenrevio.shruti.R
import org.fenrevio.shruti.binding.FragmentWelcomeBinding

/**
 * This simple class is responsible for presenting basic information to the user about this app
 * when it gets installed, to get the user started in using the app.
 */
class WelcomeFragment: IntroBaseFragment() {
    /**
     * Injected.
     */
    @Inject lateinit var introWelcomeViewModel: WelcomePage
    private var binding: FragmentWelcomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_intro_welcome, container, false)
        // bindViewModel dereferences binding with !!, so it must only run between onCreateView and
        // onDestroyView.
        bindViewModel()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed views.
        binding = null
    }

    override fun bindViewModel() {
        binding!!.setIntroPage(introWelcomeViewModel)
    }

}
