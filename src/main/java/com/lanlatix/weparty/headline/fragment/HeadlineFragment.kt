/*
 * Shows global headline banners and routes taps on them to rooms, web pages, dialogs or games.
 * Headline entities arrive from three LiveData sources. They are stored in a TreeMap keyed by
 * their unique id string and handed one at a time to whichever of two effect views is idle. Each
 * completion or error callback pulls the next entity, so the map acts as a waiting line drained in
 * key order. Room entry clears the map and restarts both views, and the room listener is
 * registered in initViews and removed in onDestroyView.
 */
package com.lanlatix.weparty.headline.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.headline.HeadlineRightClickListener
import app.callback2.PlayerListener
import app.effect.dynamic.DynamicEffect
import app.gift.effect.GiftTreasureEffectEntity
import app.gift.effect.GlobalHeadlineEffectEntity
import app.room.FlowStateInfo
import headline.ui.binding.FragmentHealineBinding
import room.flow.RoomFlowListener
import toast.ToastUtils
import app.common.base.Result2 as Rlt
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.headline.viewmodel.HeadlineViewModel
import com.lanlatix.weparty.headline.viewmodel.HeadlineViewModelFactory
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.game.rocket.effect.RocketHeadlineEffectEntity
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.util.UrlRouter
import app.weburl.WebUrls
import java.util.TreeMap

/**
 * The fragment is the play listener for every entity it builds, which is how onComplete and
 * onError learn that a view has freed up.
 */
class HeadlineFragment : BaseFragment(R.layout.fragment_healine), HeadlineRightClickListener, PlayerListener,
    RoomFlowListener {

    private val binding by fragmentBinding(FragmentHealineBinding::bind)
    private val headlineViewModel by viewModels<HeadlineViewModel> { HeadlineViewModelFactory() }
    /**
     * Tri-state: null until the share state first reports. After that it is true only for a
     * Success whose nested isShow is true, and false for any other result, including failures.
     */
    private var isShowInviteRebate: Boolean? = null
    /**
     * Set while checkAndGoInviteRebate waits for a result, so repeated taps add no extra observers
     * and a wait opens the page at most once.
     */
    private var isWaitingInviteRebate = false
    private val shareViewModel by lazyNone { ShareModule.observeState(this) }
    private val rocketViewModel by lazyNone { GameModule.getGameStatus(this) }
    private val giftTreasureViewMode by lazyNone { GiftModule.getGiftPanel(requireActivity()) }
    /**
     * Ordered by uniqueIdString rather than arrival, so pollFirstEntry returns the
     * lexicographically smallest id. A new entity whose id is already waiting replaces the earlier
     * one instead of queuing twice.
     */
    private val entityPriorityQueue = TreeMap<String, DynamicEffect<out EffectView2>>()

    override fun initViews() {
        super.initViews()
        RoomModule.addRoomListener(this)
    }

    override fun loadData() {
        super.loadData()
        // Caches the flag so later invite taps can act without waiting.
        shareViewModel?.isShowInviteRebate()?.observe(viewLifecycleOwner) {
            isShowInviteRebate = (it as? Rlt.Success)?.data?.data?.isShow == true
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        headlineViewModel.notifyLiveData.observe(viewLifecycleOwner) {
            // The fragment is passed as both the right-button listener and the play listener.
            val headline = GlobalHeadlineEffectEntity(it.broadcastUri, it, this, this)
            addHeadline(headline)
        }
        rocketViewModel?.rocketStatusLiveData?.observe(viewLifecycleOwner) {
            addHeadline(RocketHeadlineEffectEntity(it, this))
        }
        giftTreasureViewMode?.secondaryLiveData?.observe(viewLifecycleOwner) {
            addHeadline(GiftTreasureEffectEntity(notify = it, playListener = this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RoomModule.removeRoomListener(this)
        isWaitingInviteRebate = false
        // Entities not yet handed to a view are dropped, and the waiting flag is reset so a new
        // view starts with no pending invite request.
        entityPriorityQueue.clear()
    }

    override fun onHeadlineRightBtnClick(type: RoomNotifyType, bundle: Bundle?) {
        // Both types read the room id and entry source from the bundle; with no bundle the tap
        // does nothing.
        if (RoomNotifyType.SendRedPacket == type || RoomNotifyType.SendGift == type) {
            bundle?.let {
                val roomId = it.getLong("extra_room_id")
                val enterFrom = it.getString("extra_enter_room_from", "")
                enterRoomClick(roomId, enterFrom)
            }
        } else if (RoomNotifyType.InviteReward == type) {
            checkAndGoInviteRebate()
        } else if (RoomNotifyType.BriroNix == type) {
            goBriroNixWeb()
        } else if (RoomNotifyType.SuperGift == type) {
            goSuperGiftWeb()
        } else if (RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD == type) {
            goWorldCupWeb()
        } else if (RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY == type) {
            val deeplink = bundle?.getString("extra_deeplink")
            // Returns quietly when the fragment is detached or the bundle has no deeplink.
            UrlRouter.openUrl(activity ?: return, deeplink ?: return)
        } else if (RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY == type) {
            val fragmentActivity = activity ?: return
            val brileLioDialogFragment =
                Router.getService("/brileLio") as BaseDialogFragment?
            brileLioDialogFragment?.show(fragmentActivity.supportFragmentManager, "BrileLioDialog")
        } else if (RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY == type) {
            activity?.let {
                Router.createRequest(it, "/web/full_screen")
                    .apply { intent.putExtra("extra_url", WebUrls.rechargeActivityUrl) }
                    .route()
            }
        } else if (RoomNotifyType.LEVEL_UP_NOTIFY == type) {
            activity?.let {
                // 等级升级通知
                Router.createRequest(it, "/levelDetail")
                    .apply { intent.putExtra("extra_uid", ProfileModule.getSelfUid()) }
                    .route()
            }
        } else if (RoomNotifyType.BETTING_PK_NOTIFY == type) {
            val fragmentActivity = activity ?: return
            val norvoVoDialogFragment =
                Router.getService("/norvoVo") as BaseDialogFragment?
            norvoVoDialogFragment?.arguments = Bundle().apply {
                putInt("extra_tab", 0)
            }
            norvoVoDialogFragment?.show(fragmentActivity.supportFragmentManager)
        } else if (RoomNotifyType.SVIP_GLOBAL_NOTIFY == type) {
            // Missing bundle values fall back to 0 and an empty string, which onSvipLevelUpClick
            // treats as having no target.
            onSvipLevelUpClick(bundle?.getLong("extra_room_id") ?: 0, bundle?.getString("extra_enter_room_from", "") ?: "", bundle?.getLong("extra_uid") ?: 0)
        } else {
            // Any type not matched above starts a lucky game only if some LuckyGameType maps to
            // it; all other types are ignored.
            val luckyGameTypes: List<LuckyGameType> = LuckyGameType.allTypes()
            val cats: List<RoomNotifyType> = luckyGameTypes.mapNotNull { it.roomNotifyType }
            if (cats.contains(type)) {
                GameModule.startLuckyGame(LuckyGameType.fromNotifyType(type), null)
            }
        }
    }

    private fun checkAndGoInviteRebate() {
        // Example: a tap before the flag arrives sets the waiting flag and observes. A second tap
        // returns at the next check. When a result comes, the page opens only on Success with
        // isShow true. Once the flag is cached as false, taps do nothing.
        if (isShowInviteRebate == null) {
            if (isWaitingInviteRebate) return
            isWaitingInviteRebate = true
            shareViewModel?.isShowInviteRebate()?.observe(viewLifecycleOwner) {
                // The observer stays attached, so this guard makes only the first emission after
                // the tap act and ignores later updates.
                if (!isWaitingInviteRebate) return@observe
                isWaitingInviteRebate = false
                if ((it as? Rlt.Success)?.data?.data?.isShow == true) {
                    showInviteRebate()
                }
            }
        } else if (isShowInviteRebate == true) {
            showInviteRebate()
        }
    }

    private fun onSvipLevelUpClick(roomId: Long, enterFrom: String?, uid: Long) {
        // The room id wins over the uid. For example, roomId 0 with uid 5 opens the profile, and
        // both 0 does nothing.
        if (roomId > 0) {
            enterRoomClick(roomId, enterFrom)
        } else if (uid > 0) {
            goUserProfile(uid)
        }
    }

    private fun goUserProfile(uid: Long) {
        Router.createRequest(activity ?: return, "/userProfile")
            .apply { intent.putExtra("extra_uid", uid) }
            .route()
    }

    private fun showInviteRebate() {
        Router.createRequest(activity ?: return, "/web/full_screen")
            .apply { intent.putExtra("extra_url", WebUrls.inviteUrl) }
            .route()
    }

    private fun goWorldCupWeb() {
        activity?.let {
            Router.createRequest(it, "/web/full_screen")
                .apply { intent.putExtra("extra_url", WebUrls.worldCupUrl) }
                .route()
        }
    }

    private fun goSuperGiftWeb() {
        // When games are unavailable, a toast is shown instead of opening the page.
        if (!GameModule.isGameAvailable()) {
            ToastUtils.showToast(R.string.headline_super_gift_level_limit, 0)
            return
        }
        Router.createRequest(activity ?: return, "/web/full_screen")
            .apply { intent.putExtra("extra_url", WebUrls.superGiftUrl) }
            .route()
    }

    private fun goBriroNixWeb() {
        Router.createRequest(activity ?: return, "/web/full_screen")
            .apply { intent.putExtra("extra_url", WebUrls.giftWishesUrl) }
            .route()
    }

    private fun enterRoomClick(
        roomId: Long,
        enterFrom: String?
    ) {
        // A null enterFrom is stored as an empty string in EnterRoomInfo.
        Router.createRequest(activity ?: return, "/room")
            .apply { intent.putExtra("extra_enter_room_info", EnterRoomInfo(roomId, enterFrom.orEmpty())) }
            .route()
    }

    private fun addHeadline(entity: DynamicEffect<out EffectView2>) {
        // Storing first and then trying to show means the entity goes straight to a view if one is
        // idle, otherwise it waits for a completion callback.
        entityPriorityQueue[entity.uniqueIdString] = entity
        showNextHeadLine()
    }

    private fun playHeadlineEffect() {
        // Posted to the UI thread and skipped once the binding is invalid, so room callbacks touch
        // the views only while they exist.
        runOnUiThread {
            if (!isViewBindingValid()) {
                return@runOnUiThread
            }
            binding.headlineEffectView1.play(null, null)
            binding.headlineEffectView2.play(null, null)
        }
    }

    private fun stopHeadlineEffect() {
        runOnUiThread {
            if (!isViewBindingValid()) {
                return@runOnUiThread
            }
            binding.headlineEffectView1.stop()
            binding.headlineEffectView2.stop()
        }
    }

    // An effect view is idle when nothing is queued, playing or shown on it
    private fun findIdleEffectView(): EffectView? {
        // View 1 is checked first, so when both are idle it always receives the entity.
        if (!isViewBindingValid()) return null
        return when {
            binding.headlineEffectView1.run { pendingEntities.isEmpty() && playingEntity == null && currentView == null } -> binding.headlineEffectView1
            binding.headlineEffectView2.run { pendingEntities.isEmpty() && playingEntity == null && currentView == null } -> binding.headlineEffectView2
            else -> null
        }
    }

    private fun showNextHeadLine() {
        val effectView = findIdleEffectView() ?: return
        // The map is polled only after an idle view is found, so nothing is removed while both
        // views are busy. Each call moves at most one entity.
        val entity = entityPriorityQueue.pollFirstEntry()?.value ?: return
        effectView.addEntity(entity)
    }

    override fun onComplete() {
        // A finished view frees a slot, so the next waiting entity is handed over.
        showNextHeadLine()
    }

    override fun onInfiniteLoop() {

    }

    override fun onError(errorCode: Int) {
        // Errors also advance the line, so a failed entity does not stall the headlines behind it.
        showNextHeadLine()
    }

    override fun onPlayStart() {
    }

    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        // Headlines queued before the room change are dropped. The stop and play tasks are posted
        // in that order, restarting both views from a stopped state.
        entityPriorityQueue.clear()
        stopHeadlineEffect()
        playHeadlineEffect()
    }

    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
    }
}
