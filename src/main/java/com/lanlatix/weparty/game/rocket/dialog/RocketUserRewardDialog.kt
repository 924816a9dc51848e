/*
 * Shows the users and rewards for one rocket round and level in a centered dialog. After the
 * framework calls initViews, two multi-type lists are wired: a horizontal list of the viewer's own
 * rewards and a vertical detail list of titles and per-user rows. loadData asks
 * RocketRewardViewModel for both lists, and observeViewModel pushes each LiveData result into its
 * adapter. On dismiss, the dialog may open a limit-time gift dialog for the room owner.
 */
package com.lanlatix.weparty.game.rocket.dialog

import rocket.reward.ui.EmptyRewardAdapter
import rocket.reward.ui.RewardItemAdapter
import rocket.reward.ui.RewardTitleAdapter
import rocket.reward.ui.RocketUserRewardAdapter
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.DialogRocketUserRewardBinding
import com.lanlatix.weparty.game.rocket.viewmodel.MyRewardItem
import com.lanlatix.weparty.game.rocket.viewmodel.RewardDetailItem
import com.lanlatix.weparty.game.rocket.viewmodel.RewardItem2
import com.lanlatix.weparty.game.rocket.viewmodel.RewardPlaceholderItem
import com.lanlatix.weparty.game.rocket.viewmodel.RewardTitleItem
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRewardViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.room.RoomModule
import app.common.base.lazyNone
import recycler.decoration.EdgeSpacingDecoration
import rocket.RocketExt
import kotlin.math.min
import app.rocket.listener.UserClickListener

/**
 * 火箭奖励用户名单弹窗。
 */
class RocketUserRewardDialog :
    BaseDialogFragment(R.layout.dialog_rocket_user_reward),
    UserClickListener {

    /**
     * Read only in onDismiss: the limit-time gift dialog opens only when this equals 0, so null or
     * any other value skips it.
     */
    var rocketIndex: Int? = null

    /**
     * When null, the icon falls back to RocketLevel.LEVE1 and loadData sends no request, so both
     * lists stay empty.
     */
    var level: Int? = null

    /**
     * Sent with the level to getRewardUserList; it stays 0 unless a caller sets it before loading.
     */
    var rocketRoundNum: Int = 0
    private val binding by viewBinding(DialogRocketUserRewardBinding::bind)

    /**
     * Nothing in this class reassigns it, so getCanceledOnTouchOutside always returns false.
     */
    private var canceledOnTouchOutside = false

    private val rocketViewModel: RocketRewardViewModel by viewModels { GameViewModelFactory() }

    private val myRewardAdapter by lazyNone { MultiTypeListAdapter<RewardItem2>() }
    private val rewardDetailAdapter by lazyNone { MultiTypeListAdapter<RewardItem2>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Called back by RocketUserRewardAdapter for a tapped row. It stops quietly once the binding
     * is invalid or the fragment has no activity, and otherwise routes to the profile page with
     * the uid as extra.
     */
    override fun clickUser(uid: Long) {
        if (!isViewBindingValid()) return
        val ctx = activity ?: return
        val request = Router.createRequest(ctx, "/userProfile")
        request.intent.putExtra("extra_uid", uid)
        request.route()
    }

    override fun getCanceledOnTouchOutside() = canceledOnTouchOutside

    override fun initViews() {
        super.initViews()
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        binding.ivRocket.setImageResource(
            RocketExt.getIconRes(level ?: RocketLevel.LEVE1.level)
        )
        // Item width is 90% of the dialog width computed in resetWindowAttributes. For example,
        // with dpToPx(315) = 945 and a 1080 px screen, min(945, 907) = 907, and 907 * 0.9 gives
        // 816 px.
        val rewardItemWidth = (min(
            ScreenUtil.dpToPx(315),
            (ScreenUtil.getScreenWidth() * 0.84f).toInt()
        ) * 0.9f).toInt()
        // Real rewards and the empty placeholder get the same width, so the placeholder fills a
        // reward-sized slot.
        myRewardAdapter.register(MyRewardItem::class.java, RewardItemAdapter(rewardItemWidth))
        myRewardAdapter.register(RewardPlaceholderItem::class.java, EmptyRewardAdapter(rewardItemWidth))
        binding.myReward.let { recyclerView ->
            recyclerView.adapter = myRewardAdapter
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context, LinearLayoutManager.HORIZONTAL, false
            )
        }

        // 奖励详情列表
        rewardDetailAdapter.register(RewardTitleItem::class.java, RewardTitleAdapter())
        // Passing this routes row clicks to clickUser.
        rewardDetailAdapter.register(RewardDetailItem::class.java, RocketUserRewardAdapter(this))
        binding.rewardRv.let { recyclerView ->
            recyclerView.adapter = rewardDetailAdapter
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context, LinearLayoutManager.VERTICAL, false
            )
            val padding = ScreenUtil.dpToPx(12)
            val spaceDecoration = EdgeSpacingDecoration(padding, 0, 6)
            recyclerView.addItemDecoration(spaceDecoration)
        }
    }

    override fun loadData() {
        super.loadData()
        // The level number is converted with RocketLevel.fromLevel; the round number is passed as
        // is.
        level?.let {
            rocketViewModel.getRewardUserList(rocketRoundNum, RocketLevel.fromLevel(it))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The fragment is the lifecycle owner, and each emission replaces the whole list through
        // submitList.
        rocketViewModel.rewardUsers.observe(this) {
            myRewardAdapter.submitList(it)
        }
        rocketViewModel.rewardItems.observe(this) {
            rewardDetailAdapter.submitList(it)
        }
    }

    /**
     * 关闭后检查是否需要弹出限时礼物
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // An owner id of null or 0 ends the check before any gift lookup.
        val ownerUid = RoomModule.getOwnerId()
        if (ownerUid == null || ownerUid == 0L) return
        // Only the first limit-time gift is considered, and it must not be expired.
        val limitTimeGift = GiftModule.getLimitTimeGifts(ownerUid)?.firstOrNull()
        if (limitTimeGift != null && !limitTimeGift.isExpired()) {
            if (rocketIndex == 0) {
                // The service lookup can yield null, which is why the cast is nullable and the
                // show is guarded.
                val fragment = Router.getService("/game/rocket/limit_time_gift") as BaseDialogFragment?
                if (fragment != null) {
                    val bundle = Bundle()
                    bundle.putParcelable("extra_reward_info", limitTimeGift)
                    fragment.arguments = bundle
                    // Uses the parent manager because this dialog is going away.
                    fragment.show(parentFragmentManager)
                }
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        val attrs = window.attributes
        attrs.gravity = Gravity.CENTER
        // Width is the same value used for rewardItemWidth, before its 0.9 factor.
        attrs.width = min(
            ScreenUtil.dpToPx(315),
            (ScreenUtil.getScreenWidth() * 0.84f).toInt()
        )
        // 按 315:526 的比例计算高度，不超过屏幕可用高度
        val height = (attrs.width / 315f * 526f).toInt()
        // Example: a width of 907 gives 907 / 315 * 526 ≈ 1514. With a 2340 px screen and an 80 px
        // status bar, the cap is 2260, so 1514 is kept.
        val maxHeight = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(window)
        attrs.height = if (height > maxHeight) maxHeight else height
        // The transparent window background lets only the layout draw over a 70% dim.
        attrs.dimAmount = 0.7f
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setAttributes(attrs)
    }
}
