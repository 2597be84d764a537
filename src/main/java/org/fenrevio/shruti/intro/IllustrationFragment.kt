package org.fenrevio.shruti.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import org.fenrevio.shruti.R
import org.fenrevio.shruti.binding.FragmentIllustrationBinding

/**
 * This fragment is responsible for presenting a visual illustrating how a certain mode (a
 * different [Illustration] in this case) works.
 */
class IllustrationFragment : IntroBaseFragment() {
    /**
     * Holds all possible illustrations that this fragment can present.
     */
    enum class Illustration {
        PLAY,
        LISTEN,
        KATTAI
    }

    /**
     * Set by newInstance, or restored from saved state in onCreateView; reading it before either
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var illustration: Illustration
    private var binding: FragmentIllustrationBinding? = null

    /**
     * Initializes a new instance of this fragment to show the given [Illustration] in the
     * illustration area of this fragment.
     */
    companion object {
        /**
         * The choice lives in a field rather than in arguments, so onSaveInstanceState must store
         * it for recreation to work.
         */
        fun newInstance(illustration: Illustration): IllustrationFragment = IllustrationFragment().apply { this.illustration = illustration }
    }

    /**
     * Configured in dependency injection.
     */
    @Inject lateinit var introPlayModeViewModel: PlayPage
    @Inject lateinit var introListenModeViewModel: ListenPage
    @Inject lateinit var introKattaiViewModel: KattaiPage

    private fun selectViewModel(): IntroPage {
        return when (illustration) {
            Illustration.PLAY -> introPlayModeViewModel
            Illustration.LISTEN -> introListenModeViewModel
            Illustration.KATTAI -> introKattaiViewModel
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("illustration", illustration.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, argSavedInstanceState: Bundle?): View {
        // A recreated fragment is built without newInstance, so the field is refilled from the
        // saved name, with PLAY as the fallback.
        argSavedInstanceState?.let { savedInstanceState->
            illustration = Illustration.valueOf(savedInstanceState.getString("illustration", Illustration.PLAY.name))
        }
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_intro_illustration, container, false)
        bindViewModel()
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropped so the fragment does not keep the destroyed view tree alive.
        binding = null
        super.onDestroyView()
    }

    override fun bindViewModel() {
        val viewModel = selectViewModel()
        binding!!.setIntroPage(viewModel)
        // If the page's requirement is already met, such as permission granted after a request,
        // move on without waiting for a tap.
        viewModel.takeIf { it.isReadyToAdvance }?.openMainScreen()
    }
}
