/*
 * Lets the user pick female or male during registration and submits that choice with their current
 * profile. Taps on the two dividers update checkedGender, swap the paired icons and enable the
 * finish button. The button reports a stat event, then passes a copy of the self profile with the
 * chosen gender to profileViewModel.bindUser. observeViewModel listens to getEmptyState on that
 * same view model: success caches the user info, clears AppPref.needRegister and tells the
 * activity-scoped RegisterProfileViewModel to show birthday selection, while failure toasts the
 * error. onResume reports a page-show event.
 */
package com.lanlatix.weparty.account.register

import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue as send
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.R
import app.account.ui.ViewPairBinding
import com.lanlatix.weparty.account.stat.AccountGenderSelectStatEvent
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.storage.AppPref
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import user.viewmodel.UserInfoViewModel
import viewmodel.RegisterProfileViewModel
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory
import toast.ToastUtils

class GenderSelectFragment: BaseFragment(R.layout.fragment_gender_select) {

    private val binding: ViewPairBinding by fragmentViewBinding(ViewPairBinding::bind)

    private val profileViewModel: UserInfoViewModel? by fastLazy {
        ProfileModule.observeUserAlias(this)
    }

    private val registerProfileViewModel: RegisterProfileViewModel by activityViewModels {
        LoginViewModelFactory()
    }

    /**
     * Stays NO_INIT until the first tap, so the finish button remains disabled until a gender has
     * been chosen.
     */
    private var checkedGender: Gender = Gender.NO_INIT

    private fun isFemaleChecked() = checkedGender == Gender.FEMALE
    private fun isMaleChecked() = checkedGender == Gender.MALE

    private fun onGenderClick(gender: Gender) {
        // Repeated taps on the already selected side skip the icon reset and the button update.
        if (checkedGender == gender){
            return
        }
        checkedGender = gender
        if (gender == Gender.FEMALE){
            binding.rightIcon.setImageResource(R.drawable.account_male_unselected_ic)
            binding.leftIcon.setImageResource(R.drawable.account_female_selected_ic)
        }
        if (gender == Gender.MALE){
            binding.rightIcon.setImageResource(R.drawable.account_male_selected_ic)
            binding.leftIcon.setImageResource(R.drawable.account_female_unselected_ic)
        }
        updateFinishBtnStatus()
    }

    private fun updateFinishBtnStatus() {
        // Enabled only after a female or male choice; NO_INIT leaves it disabled.
        binding.loginButton.isEnabled = isFemaleChecked() || isMaleChecked()
    }

    override fun initViews() {
        super.initViews()
        binding.leftDivider.setOnClickListener {
            onGenderClick(Gender.FEMALE)
        }
        binding.rightDivider.setOnClickListener {
            onGenderClick(Gender.MALE)
        }
        binding.loginButton.setOnClickListener {
            var type = AccountGenderSelectStatEvent.Type.MALE
            // The button can only be enabled after a choice is made, so the else branch stands for
            // MALE, matching the MALE default of type.
            val tempCheckedGender = when{
                isFemaleChecked() -> {
                    type =  AccountGenderSelectStatEvent.Type.FEMALE
                    Gender.FEMALE.gender
                }
                else -> Gender.MALE.gender
            }

            AccountGenderSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnKey.set(AccountGenderSelectStatEvent.Btn.NEXT)
                typeKey.set(type)
            }.report()

            val profile = ProfileModule.getSelfInfo()
            val uid = AccountModule.uid

            // With no cached self profile or a uid of 0, nothing is submitted.
            if (profile != null && uid != 0L) {
                showLoading()
                profileViewModel?.bindUser(profile.copy(gender = tempCheckedGender))
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every result first dismisses the loading shown on submit, whatever its type.
        profileViewModel?.getEmptyState()?.observe(this){
            dismissLoading()
            when(it){
                is Result2.Success -> {
                    ProfileModule.cacheUserInfo(it.data)
                    // Clearing this flag marks registration as no longer needed before moving on
                    // to the birthday step.
                    AppPref.needRegister = false
                    registerProfileViewModel.showBirthdaySelect.send(true, true)
                }
                is Result2.Failed -> {
                    // Failures with an empty message show no toast.
                    if (it.error.msg.isNotEmpty()){
                        ToastUtils.showToast(it.error.msg)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AccountGenderSelectStatEvent(CommonEventValue.Action.SHOW).apply {
            pageKey.set(AccountGenderSelectStatEvent.Page.GENDER_SELECT)
        }.report()
    }
}
