/*
 * Runs the registration profile steps in one fl_content container: gender selection first, then
 * birthday selection when the view model raises showBirthdaySelect, then a recommended-follow
 * list. stepIndex is filled in by Router.inject in onPreCreate, and onInitComponents uses it to
 * pick the first fragment. When showLoading turns true, a follow-tab request is sent with the
 * user's gender. The new-fans result then opens the recommend list or goes to the main screen.
 * Every step reuses a fragment already under its tag, or else builds one through a Router service;
 * if that fails, it routes to main.
 */
package com.lanlatix.weparty.account.register

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.register.recommend.RecommendFollowFragment
import com.lanlatix.weparty.account.stat.AccountGenderSelectStatEvent
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.account.ui.EmptyBinding
import app.common.base.Result2 as ApiResult
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModelFactory
import viewmodel.RegisterProfileViewModel

class RegisterProfileActivity : BaseActivity() {
    companion object {
        /**
         * Zero opens the gender step, because onInitComponents treats any value other than 1 that
         * way.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * This is a plain field so RegisterProfileActivity_IBinder can assign it. A value of 1 skips
     * straight to the recommend-follow step.
     */
    @JvmField
    var stepIndex: Int = DEFAULT_INDEX


    /**
     * Created on first access, which is setContentView in onInitComponents, with no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        EmptyBinding.inflate(layoutInflater)
    }

    private val registerProfileViewModel: RegisterProfileViewModel by viewModels { LoginViewModelFactory() }

    /**
     * This may be null. Every use goes through ?., so a null observer skips the follow-tab request
     * and the new-fans observation.
     */
    private val followViewModel by lazy {
        FollowModule.getFollowObserver(this)
    }

    override fun observeViewModel() {
        registerProfileViewModel.showBirthdaySelect.observe(this) {
            if (it) {
                val oldBirthdayFragment =
                    supportFragmentManager.findFragmentByTag("BirthdaySelectFragment") as? BirthdayRegisterFragment
                // If a fragment under this tag exists but is detached, the step stops without
                // replacing anything.
                if (oldBirthdayFragment != null && oldBirthdayFragment.isDetached) {
                    return@observe
                }
                // If the service returns null or a different fragment type, the flow leaves for
                // the main screen instead of showing a birthday step.
                val newBirthdayFragment: BirthdayRegisterFragment =
                    (Router.getService("/birthday_select") as Fragment?) as? BirthdayRegisterFragment
                        ?: run {
                            // 选择性别生日新建失败
                            navigateToMain()
                            return@observe
                        }

                // Replace puts the existing tagged fragment back if there is one, and the new
                // fragment otherwise.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fl_content,
                        oldBirthdayFragment ?: newBirthdayFragment,
                        "BirthdaySelectFragment",
                    )
                    .commit()
            }
        }

        registerProfileViewModel.showLoading.observe(this) {
            if (it) {
                showLoadingDialog()
                // The tab takes the user's own gender and falls back to MALE when there is no self
                // info. The reply arrives through observeNewFans below.
                followViewModel?.setFollowTab(ProfileModule.getSelfInfo()?.gender ?: Gender.MALE.gender)
            }
        }

        // The loading dialog is closed for every response, success or not.
        followViewModel?.observeNewFans()?.observe(this) { apiResponse ->
            dismissLoadingDialog()
            if (apiResponse is ApiResult.Success) {
                val recommendList = apiResponse.data
                if (recommendList.isEmpty()) {
                    navigateToMain()
                } else {
                    // The cast expects the Success data to be an ArrayList at runtime.
                    showRecommendFollowFragment(recommendList as ArrayList<UserInfo>)
                }

            } else {
                navigateToMain()
            }
        }

    }

    override fun onInitComponents() {
        setContentView(binding.root)
        when (stepIndex) {
            1 -> {
                showRecommendFollowFragment()
            }

            else -> {

                val oldGenderFragment =
                    supportFragmentManager.findFragmentByTag("GenderSelectFragment") as? GenderSelectFragment
                if (oldGenderFragment != null && oldGenderFragment.isDetached) {
                    return
                }
                val newGenderFragment: GenderSelectFragment =
                    (Router.getService("/gender_select") as Fragment?)?.apply {
                        arguments = intent.extras
                    } as? GenderSelectFragment
                        ?: run {
                            // 选择性别新建失败
                            navigateToMain()
                            return
                        }

                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fl_content,
                        oldGenderFragment ?: newGenderFragment,
                        "GenderSelectFragment",
                    )
                    .commit()
            }
        }

    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // A null value counts as false. On the birthday step, a RETURN button event is reported.
        // Otherwise, main is opened in a cleared task.
        if (registerProfileViewModel.showBirthdaySelect.value ?: false) {
            AccountGenderSelectStatEvent(CommonEventValue.Action.BTN_CLICK)
                .apply {
                    btnKey.setValue(AccountGenderSelectStatEvent.Btn.RETURN)
                }
                .report()
        } else {
            Router.createRequest(this, "/main").apply {
                // CLEAR_TASK together with NEW_TASK leaves main as the only activity in a fresh
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                addIntentExtras(this@RegisterProfileActivity.intent)
            }.route()
        }
    }

    fun navigateToMain() {
        Router.createRequest(this, "/main").apply {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the intent has no extras, an empty Bundle is passed so the call always gets a
            // bundle.
            addBundleExtras(this@RegisterProfileActivity.intent.extras ?: Bundle())
        }.route()
    }

    /**
     * When called from step 1, recommendList is null and only the intent extras reach the
     * fragment.
     */
    fun showRecommendFollowFragment(recommendList:ArrayList<UserInfo>? =null) {
        val oldRecommendFollowFragment =
            supportFragmentManager.findFragmentByTag("RecommendFollowFragment") as? RecommendFollowFragment
        if (oldRecommendFollowFragment != null && oldRecommendFollowFragment.isDetached) {
            return
        }
        val newRecommendFollowFragment: RecommendFollowFragment =
            (Router.getService("/recommend_follow") as Fragment?)?.apply {
                arguments = intent.extras
                // If the intent had no extras, arguments is null and the list is silently not
                // stored.
                arguments?.putParcelableArrayList("key_recommend_user_info_list", recommendList)
            } as? RecommendFollowFragment
                ?: run {
                    // 推荐关注页新建失败
                    navigateToMain()
                    return
                }


        // The tag here is "RecommendFollowFragment", so the lookup above finds this fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, oldRecommendFollowFragment ?: newRecommendFollowFragment, "RecommendFollowFragment")
            .commit()
    }


}
