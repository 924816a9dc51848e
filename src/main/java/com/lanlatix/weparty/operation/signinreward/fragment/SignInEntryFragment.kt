/*
 * Shows the sign-in entry, which is a red-dot view and a skinned icon bound to the view lifecycle,
 * and opens a reward dialog when tapped. The dot's visibility follows the sign-in status held by
 * an activity-scoped view model. loadData posts a first dot straight away, and observeViewModel
 * posts a new one on each status change. Every post goes to the single shared signInDot group.
 */
package com.lanlatix.weparty.operation.signinreward.fragment

import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.skin.SkinModule
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.FragmentSignInEntryBinding
import com.lanlatix.weparty.operation.signinreward.dialog.SignRewardDialog
import com.lanlatix.weparty.operation.signinreward.dot.signInDot
import com.lanlatix.weparty.operation.signinreward.viewmodel.SignInViewModel
import com.lanlatix.weparty.widget.skin.signInIconSkin
import app.common.base.lazyNone
import factory.SignInViewModelFactory

class SignInEntryFragment : BaseFragment(R.layout.fragment_sign_in_entry) {
    private val binding by viewBinding(FragmentSignInEntryBinding::bind)

    /**
     * The owner producer scopes this view model to the host activity, so other screens in that
     * activity share the same sign-in status.
     */
    private val signInViewModel by viewModels<SignInViewModel>(
        {
            requireActivity()
        },
        factoryProducer = {
            SignInViewModelFactory()
        }
    )

    private val skinViewModel by lazyNone { SkinModule.observeSkin(requireActivity()) }

    override fun initViews() {
        super.initViews()
        binding.signInDotView.observeDot(viewLifecycleOwner, signInDot.value)

        binding.ivSignIn.observeSkin(viewLifecycleOwner, signInIconSkin.value, null)
        binding.root.setOnClickListener {
            // newInstance needs a public no-argument constructor on SignRewardDialog.
            val dialog = SignRewardDialog::class.java.newInstance() as BaseDialogFragment
            dialog.arguments = null
            dialog.show(childFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()
        // A null status counts as not signed in, so the dot shows until a true value arrives.
        signInDot.value.postDot(NormalDot(show = signInViewModel.signInStatusLiveData.value != true))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        signInViewModel.signInStatusLiveData.observe(this) {
            // Once the status is true, the dot is hidden.
            signInDot.value.postDot(NormalDot(show = !it))
        }
    }
}
