/*
 * A centered dialog shows the inviter's avatar, name, medals and avatar frame above a three-column
 * grid of rewards, with a button to claim the invite reward. The caller sets inviterUid and
 * rewardsList before loadData runs. loadData then observes the view model's profile lookup and the
 * decor lookup, both keyed by inviterUid, and fills the grid adapter from rewardsList. Claiming
 * observes takeInviteReward, dismisses the dialog on either outcome, and then shows a toast and
 * may report an event. resetWindowAttributes sizes and dims the window.
 */
package com.lanlatix.weparty.operation.invite

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel
import com.lanlatix.weparty.operation.invite.viewmodel.ProfileData
import databinding.DialogBigSupportInviteRewardBinding
import recycler.decoration.GridSpacingDecoration
import invite.share.adapter.InviteCallback
import invite.share.adapter.RewardListDelegate
import kotlin.math.min
import medal.MedalInfo
import app.common.base.Result2 as Result
import app.invite.reward.BigSupportInviteRewardItemData
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show

class BigSupportInviteRewardDialog : BaseDialogFragment(R.layout.dialog_big_support_invite_reward), InviteCallback {
    companion object {
        private const val SPAN_COUNT = 3
    }

    private val binding by viewBinding(DialogBigSupportInviteRewardBinding::bind)
    private val viewModel by viewModels<BigSupportInviteViewModel>()
    /**
     * Fixed at false and returned by getCanceledOnTouchOutside, so a tap outside the dialog does
     * not close it.
     */
    private val canceledOnTouchOutside = false
    /**
     * Nullable result, so loadData calls it with safe calls and skips the frame lookup when it is
     * null.
     */
    private val userDecorViewModel by lazy { ProfileModule.observeUserTags(this) }

    /**
     * Read by loadData, so it must be set before data loads; otherwise the lookups use 0.
     */
    var inviterUid = 0L
    /**
     * A null list gives an empty reward grid rather than an error.
     */
    var rewardsList: List<RewardDetailData>? = null

    private val rewardAdapter = MultiTypeAdapter(null)

    private fun clickGetReward() {
        viewModel.takeInviteReward().observe(this) {
            // Dismisses before checking the result, so the dialog closes on failure as well as on
            // success.
            dismiss()
            when(it) {
                is Result.Success -> {
                    ToastUtils.show(com.lanlatix.frame.commonui.R.string.commonui_take_reward_success, 0)
                    OperationModule.reportEvent(null, null)
                }
                is Result.Failed -> {
                    // A NO_PERMISSION failure reports the same event as a success, then still
                    // shows the error toast.
                    if (it.error.serverCode == ServerCode.NO_PERMISSION.code) {
                        OperationModule.reportEvent(null, null)
                    }

                    ToastUtils.showError(it)
                }
            }
        }
    }

    /**
     * With a null profile every safe call yields null, so the avatar and name are cleared and the
     * medal view is hidden.
     */
    private fun updateInviteUserInfo(viewData: ProfileData?) {
        binding.ivAvatar.setImageUrl(viewData?.userInfo?.url)
        binding.tvName.text = viewData?.userInfo?.name
        setMedals(viewData?.medalItems)
    }

    private fun setMedals(medals: List<MedalInfo>?) {
        // A null or empty list hides the medal view instead of showing an empty row.
        if (medals.isNullOrEmpty()) {
            binding.medalView.hide()
        } else {
            binding.medalView.show()
            binding.medalView.setMedals(medals)
        }
    }

    private fun setAvatarFrame(decor: AvatarFrameDecor? = null) {
        binding.avatarFrame.setDecorItem(decor)
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    override fun initViews() {
        super.initViews()
        binding.tvGetReward.setOnClickListener { clickGetReward() }
        // Maps BigSupportInviteRewardItemData to RewardListDelegate so that loadData's items bind
        // to rows.
        rewardAdapter.register(BigSupportInviteRewardItemData::class.java, RewardListDelegate())
        binding.rvRewards.adapter = rewardAdapter
        binding.rvRewards.layoutManager = GridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false)
        // Adds 3.5dp gaps between the three columns and between rows.
        binding.rvRewards.addItemDecoration(GridSpacingDecoration(SPAN_COUNT, ScreenUtil.dp(3.5f), ScreenUtil.dp(3.5f), false))
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadInviterUserInfo(inviterUid).observe(this) {
            updateInviteUserInfo(it)
        }
        // Only a successful result holding an AvatarFrameDecor sets the frame; failures and other
        // decor types leave it unchanged.
        userDecorViewModel?.loadDecor(inviterUid, DecorType.AVATAR_FRAME, true)?.observe(this) {
            when(it) {
                is Result.Success -> {
                    val data = it.data
                    if (data is AvatarFrameDecor) {
                        setAvatarFrame(data)
                    }
                }
                else -> {}
            }
        }

        // Wraps each RewardDetailData in a grid item; notifyDataSetChanged then redraws the whole
        // grid.
        val list = rewardsList?.map { BigSupportInviteRewardItemData(it) } ?: listOf()
        rewardAdapter.setItems(list)
        rewardAdapter.notifyDataSetChanged()
    }

    override fun onAvatarClick(uid: Long) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onInviteClick() {

    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        // Takes the smaller of 345dp and 92% of the screen width. For example, on a 1080px-wide
        // screen 92% is 993px, and at density 3 345dp is 1035px, so the width is 993px.
        val widthPx = min(ScreenUtil.dp(345f), (ScreenUtil.getScreenWidth() * 0.92f).toInt())
        window.setLayout(widthPx, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Dims the content behind the dialog to 70%.
        params.dimAmount = 0.7f
        window.attributes = params
    }
}
