/*
 * Shows a daily sign-in reward dialog. On load it asks the activity-shared SignInViewModel for the
 * reward list. It then either fills a four-column grid of days or, when the user is already signed
 * in, goes straight to today's reward panel. Tapping the sign-in button calls the view model's
 * signIn; on success the grid is swapped for the reward panel with a scale-and-fade animation and
 * an effect asset. Creating the dialog records the time it was last shown in
 * SignInRewardLocalService.
 */
package com.lanlatix.weparty.operation.signinreward.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import app.signin.ui.SignInRewardItemBinder
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.module.operation.signinreward.data.DailySignInRewardsInfo
import com.lanlatix.weparty.module.skin.SkinModule
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.FragmentSignInRewardBinding
import com.lanlatix.weparty.operation.signinreward.datasource.local.SignInRewardLocalService
import com.lanlatix.weparty.operation.signinreward.viewmodel.SignInViewModel
import com.lanlatix.weparty.widget.skin.signInTopBgSkin
import app.signin.DailySignInDiffCallback
import factory.SignInViewModelFactory
import resource.ResourceUtils
import toast.showFailedToast
import app.ui.visibility.show

class SignRewardDialog : BaseDialogFragment(R.layout.fragment_sign_in_reward) {

    private val binding by viewBinding(FragmentSignInRewardBinding::bind)

    private val listAdapter by fastLazy {
        MultiTypeListAdapter<DailySignInRewardsInfo>(DailySignInDiffCallback())
    }

    /**
     * ownerProducer scopes the view model to the host activity, so the instance built by
     * SignInViewModelFactory is shared with that activity's other fragments and outlives this
     * dialog.
     */
    private val signInViewModel by viewModels<SignInViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { SignInViewModelFactory() }
    )

    private val skinViewModel by fastLazy {
        SkinModule.observeSkin(requireActivity())
    }

    /**
     * Both fields go unchanged to getDailySignInRewards in loadData, so they only take effect if
     * set before data loads.
     */
    var rewardsInfoList: List<DailySignInRewardsInfo>? = null
    var isSignIn: Boolean? = false

    override val fgTag: String = "SignInRewardDialog"

    override fun initViews() {
        super.initViews()

        // 设置点击事件
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnSignIn.setOnClickListener { signIn() }

        // 设置 RecyclerView
        listAdapter.register(DailySignInRewardsInfo::class.java, SignInRewardItemBinder())
        // An ordinary day takes one of the four columns and a bigSurprise day takes two, so two
        // ordinary days plus one big day (1+1+2) fill a row.
        val spanCount = 4
        val layoutManager = GridLayoutManager(activity, spanCount, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val data = listAdapter.currentList.getOrNull(position) as DailySignInRewardsInfo
                    // Only a value of true widens the cell; any other value gives one span.
                    return when (data.bigSurprise) {
                        true -> 2
                        else -> 1
                    }
                }

            }
        }
        binding.rvReward.apply {
            adapter = listAdapter
            this.layoutManager = layoutManager
        }

        // 设置皮肤背景
        binding.ivTop.observeSkin(viewLifecycleOwner, signInTopBgSkin.value, null)
    }

    override fun loadData() {
        super.loadData()
        // The result is observed with the fragment itself as owner, so updates stop once the
        // dialog is destroyed.
        val rewardsResult = signInViewModel.getDailySignInRewards(isSignIn, rewardsInfoList)
        rewardsResult.observe(this) {
            when (it) {
                is Result2.Success -> showContent(it.data.isSignIn, it.data.rewardsInfoList)
                is Result2.Failed -> {
                    showFailedToast(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is stamped on every creation, including re-creation after a configuration change,
        // and before Router.inject runs.
        SignInRewardLocalService.lastShowRewardTime = System.currentTimeMillis()
        Router.inject(this)
    }

    /**
     * This returns the first entry flagged today, or null when none is; in that case callers show
     * nothing.
     */
    private fun getTodayRewardInfo(list: List<DailySignInRewardsInfo>): DailySignInRewardsInfo? {
        return list.find { it.today }
    }

    private fun showContent(isSignIn: Boolean, list: List<DailySignInRewardsInfo>) {
        // If the user is already signed in, the grid is skipped and today's reward is shown
        // without the effect; otherwise the grid is filled so the user can sign in.
        when (isSignIn) {
            true -> {
                val rewardsInfo = getTodayRewardInfo(list)
                if (rewardsInfo != null) {
                    showReward(rewardsInfo)
                }
            }
            false -> listAdapter.submitList(list)
        }
    }

    private fun showReward(rewardInfo: DailySignInRewardsInfo, isPlayEffect: Boolean = false) {
        // 显示奖励
        binding.clContent.isGone = true
        // The panel starts at 70% size and fully transparent, then grows and fades in to full size
        // over 200 ms.
        binding.clReceiveContent.alpha = 0f
        binding.clReceiveContent.scaleX = 0.7f
        binding.clReceiveContent.scaleY = 0.7f
        binding.clReceiveContent.isVisible = true
        binding.clReceiveContent.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(1f)
            .setDuration(200)
            .start()
        binding.ivReward.setImageUrl(rewardInfo.url)
        binding.tvRewardGet.text = ResourceUtils.getString(R.string.operation_sign_reward_desc, rewardInfo.getRewardDesc())
        // Only signIn passes true; showContent uses the default false, so the effect plays only
        // right after a successful tap.
        if (isPlayEffect) {
            // 播放特效
            binding.svgaReward.show()
            binding.svgaReward.setAsset("operation_sign_in_reward.svga")
        }
    }

    private fun signIn() {
        binding.btnSignIn.isEnabled = false
        val rewardsResult = signInViewModel.signIn()
        // The button stays disabled while a request is pending and is enabled again only if it
        // fails, so one tap shows the reward and plays the effect once.
        rewardsResult.observe(this) {
            when (it) {
                is Result2.Success -> {
                    // If the returned list has no entry for today, no reward is shown and the
                    // button stays disabled.
                    val rewardInfo = getTodayRewardInfo(it.data)
                    if (rewardInfo != null) {
                        showReward(rewardInfo, true)
                    }
                }
                is Result2.Failed -> {
                    binding.btnSignIn.isEnabled = true
                    showFailedToast(it)
                }
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(R.style.SignInDialogAnim)
        // The window is 303 dp wide and as tall as its content. The transparent drawable replaces
        // the window's default background, and a 0.7 dim darkens the screen behind the centered
        // dialog.
        window.setLayout(303f.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }

}
