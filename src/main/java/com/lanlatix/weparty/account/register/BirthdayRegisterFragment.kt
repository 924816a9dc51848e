/*
 * Registration step where the user picks a birthday on an embedded wheel picker and submits it as
 * part of their profile. The picker's callback stores the chosen day in selectedDay. The button
 * click reports a stat event and sends a copy of the cached self profile, carrying that birthday,
 * through profileViewModel. The outcome arrives through getEmptyState: success caches the returned
 * user info and signals the activity-scoped registration view model, and failure shows any
 * non-empty error message.
 */
package com.lanlatix.weparty.account.register

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import app.account.ui.ButtonBinding
import app.common.base.Result2
import app.common.base.lazyNone as lazyValue
import viewmodel.RegisterProfileViewModel
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.wheel.WheelBirthdayPickerDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.stat.AccountBirthdaySelectStatEvent
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import user.viewmodel.UserInfoViewModel
import toast.ToastUtils

class BirthdayRegisterFragment : BaseFragment(R.layout.fragment_birthday_register) {
    
    private val binding: ButtonBinding by viewBinding(ButtonBinding::bind)

    private val profileViewModel: UserInfoViewModel? by lazyValue {
        ProfileModule.observeUserAlias(this)
    }

    private val registerProfileViewModel by activityViewModels<RegisterProfileViewModel> { LoginViewModelFactory() }

    /**
     * Holds 0 until the picker's callback sets it, so a click before any selection sends 0 as the
     * birthday.
     */
    private var selectedDay = 0L

    override fun initViews() {
        super.initViews()
        val fragment =
            WheelBirthdayPickerDialogFragment.newInstance(1, true, 0L)
        fragment.setSelectBirthdayCallback { day, _ ->
            selectedDay = day
        }
        // Adds the picker as a child fragment inside the layout container under the tag
        // "GenderSelectFragment".
        childFragmentManager.commit {
            add(R.id.fragment_container, fragment, "GenderSelectFragment")
        }

        binding.button.setOnClickListener {
            val statEvent = AccountBirthdaySelectStatEvent(CommonEventValue.Action.BTN_CLICK)
            statEvent.btnKey.set(AccountBirthdaySelectStatEvent.Btn.NEXT)
            statEvent.report()

            val lastUser = ProfileModule.getSelfInfo()
            val uid = AccountModule.uid
            // Submits only when a cached self profile exists and the uid is nonzero. Otherwise the
            // click reports the stat and does nothing else, and no loading is shown.
            if (lastUser != null && uid != 0L) {
                showLoading()
                // The copy keeps every other profile field and replaces only the birthday.
                profileViewModel?.bindUser(lastUser.copy(birthday = selectedDay))
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        profileViewModel?.getEmptyState()?.observe(viewLifecycleOwner) { result: Result2<UserInfo> ->
            dismissLoading()
            when (result) {
                is Result2.Success -> {
                    ProfileModule.cacheUserInfo(result.data)
                    // Success is passed on through the showLoading value of the activity-scoped
                    // view model, which other fragments of the same activity can share.
                    registerProfileViewModel.showLoading.setLiveValue(true, true)
                }
                is Result2.Failed -> {
                    // A failure with an empty message produces no toast.
                    if (result.error.msg.isNotEmpty()) {
                        ToastUtils.show(result.error.msg)
                    }
                }
                else -> {
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The page-show event is reported on every resume, not only on first display.
        val statEvent = AccountBirthdaySelectStatEvent(CommonEventValue.Action.SHOW)
        statEvent.pageKey.set(AccountBirthdaySelectStatEvent.Page.BIRTHDAY_SELECT)
        statEvent.report()
    }

}
