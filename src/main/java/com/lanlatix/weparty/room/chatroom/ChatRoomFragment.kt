/*
 * Assembles the chat-type room screen from four child fragments looked up by tag and a long, fixed
 * series of view components placed into five dynamic layer hosts. initViews creates the layer
 * hosts, finds the child fragments and wires the exit and setting buttons. initComponents then
 * builds each component against those hosts, so it relies on initViews having run first. Fragments
 * and components are kept in two lists so that a new intent is forwarded to all of them. The
 * setting button tracks the member view model: it is visible for owner or admin and is toggled
 * when a role change arrives.
 */
package com.lanlatix.weparty.room.chatroom

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.drag.DragViewContainer
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.widget.SpreadLinearLayout
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.BaseRoomFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.activity.ActivityComp
import com.lanlatix.weparty.room.attr.info.RoomInfoFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.norvovo.NorvoVoComp
import com.lanlatix.weparty.room.car.RoomCarComp
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.curtain.EnterCurtainComp
import com.lanlatix.weparty.room.databinding.FragmentChatRoomBinding
import com.lanlatix.weparty.room.family.TopFamilyRoomEffectComp
import com.lanlatix.weparty.room.game.GameComp
import com.lanlatix.weparty.room.game.redpacket.RedPacketComp
import com.lanlatix.weparty.room.game.rocket.RoomRocketComp
import com.lanlatix.weparty.room.game.roulette.RouletteComp
import com.lanlatix.weparty.room.gift.treasure.TreasureGiftComp
import com.lanlatix.weparty.room.gift.view.RoomGiftComp
import com.lanlatix.weparty.room.brironix.BriroNixComp
import com.lanlatix.weparty.room.headline.HeadlineComp
import com.lanlatix.weparty.room.invite.RoomInvitedBellComp
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.miccharmpk.RoomMicBelteRexComp
import com.lanlatix.weparty.room.micseat.MicSeatFragment
import com.lanlatix.weparty.room.music.RoomMusicComp
import com.lanlatix.weparty.room.nationalday.NationalDayComp
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.partyacityity.RoomPartyActivityComp
import com.lanlatix.weparty.room.pk.RoomPKComp
import com.lanlatix.weparty.room.rank.comp.RoomRankEntranceComp
import com.lanlatix.weparty.room.reward.RewardComp
import com.lanlatix.weparty.room.roomtask.RoomTaskComp
import com.lanlatix.weparty.room.share.RoomShareComp
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.theme.ThemeComp
import com.lanlatix.weparty.room.userprotect.UserProtectComp
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import coin.CoinComp
import com.lanlatix.weparty.room.couple.CoupleOnMicComp
import statusbar.StatusBarHelper
import toast.ToastUtils

class ChatRoomFragment : BaseRoomFragment(RoomType.CHAT, R.layout.fragment_chat_room) {

    /**
     * Bound to the fragment's current view, so it can only be read while that view exists;
     * handleNewIntent checks this before touching it.
     */
    private val binding by viewBinding(FragmentChatRoomBinding::bind)

    private lateinit var roomInfoFragment: RoomInfoFragment
    private lateinit var micSeatFragment: MicSeatFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment
    /**
     * Nullable instead of lateinit so onRoomClose can run before initComponents has created it;
     * the ?. call then skips stopping music.
     */
    private var roomMusicComp: RoomMusicComp? = null
    /**
     * Five layer hosts, each tied to one container, one id list and one layer factory in
     * initViews; the components created in initComponents receive them in their constructors.
     */
    private lateinit var baseDynamicLayers: DynamicLayers<DragViewContainer, ConstraintLayout.LayoutParams>
    private lateinit var centerDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>
    private lateinit var topLeftDynamicLayers: DynamicLayers<SpreadLinearLayout, SpreadLinearLayout.LayoutParams>
    private lateinit var topRightDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>
    private lateinit var bottomRightDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>

    /**
     * Filled in initViews in the order room info, mic seat, chat message, bottom operate; that is
     * the order in which they receive new intents.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    /**
     * Every component created in initComponents is added here in creation order, and
     * handleNewIntent forwards intents to them after the fragments.
     */
    private val compList = ArrayList<ViewComponent>()
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    override fun handleNewIntent(intent: Intent?) {
        // When the view is gone, binding cannot be read, so the whole refresh and forwarding is
        // skipped rather than partly done.
        if (!isViewBindingValid()) return
        // Re-evaluated on every new intent, because the user's role may have changed while the
        // screen was not showing.
        showSetting(memberViewModel.isSelfOwner() || memberViewModel.isSelfAdmin())
        fragmentList.forEach { it.onNewIntent(intent) }
        compList.forEach { it.onNewIntent(intent) }
    }

    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        // T is erased at runtime, so this cast is not verified here; a fragment of the wrong type
        // only fails where the result is used as the expected type.
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    override fun initComponents() {
        // The base class setup runs before any chat-room component is created.
        super.initComponents()

        val themeComp = ThemeComp(this, binding.flTheme, R.drawable.room_default_bg)
        themeComp.registerLifecycle()
        compList.add(themeComp)

        val roomShareComp = RoomShareComp(this, binding.shareBtn)
        roomShareComp.registerLifecycle()
        compList.add(roomShareComp)

        val invitedBellComp = RoomInvitedBellComp(this, binding.layoutInviteBell)
        invitedBellComp.registerLifecycle()
        compList.add(invitedBellComp)

        // The two lambdas let the gift component find a mic seat view by uid and a bottom-bar item
        // by id at the moment it needs them; both return null when nothing matches.
        val giftComp = RoomGiftComp(this, baseDynamicLayers, binding.topBarLayout, { getSeatViewByUid(it) }, { getOperateItemById(it) })
        giftComp.registerLifecycle()
        compList.add(giftComp)

        // Evaluated on each call, giving half the screen height in pixels with integer division,
        // e.g. 2401 becomes 1200.
        val carComp = RoomCarComp(this, baseDynamicLayers, { ScreenUtil.getScreenHeight() / 2 })
        carComp.registerLifecycle()
        compList.add(carComp)

        val headlineComp = HeadlineComp(this, baseDynamicLayers)
        headlineComp.registerLifecycle()
        compList.add(headlineComp)

        val roomPKComp = RoomPKComp(this, baseDynamicLayers)
        roomPKComp.registerLifecycle()
        compList.add(roomPKComp)

        val rewardComp = RewardComp(this, baseDynamicLayers)
        rewardComp.registerLifecycle()
        compList.add(rewardComp)

        val topFamilyRoomEffectComp = TopFamilyRoomEffectComp(this, baseDynamicLayers)
        topFamilyRoomEffectComp.registerLifecycle()
        compList.add(topFamilyRoomEffectComp)

        val norvoVoComp = NorvoVoComp(this, baseDynamicLayers)
        norvoVoComp.registerLifecycle()
        compList.add(norvoVoComp)

        // Kept in a field as well as in compList, because onRoomClose needs to call stopMusic on
        // it.
        roomMusicComp = RoomMusicComp(this, topLeftDynamicLayers).also {
            it.registerLifecycle()
            compList.add(it)
        }

        val roomRankEntranceComp = RoomRankEntranceComp(this, topLeftDynamicLayers)
        roomRankEntranceComp.registerLifecycle()
        compList.add(roomRankEntranceComp)

        val roomMicBelteRexComp = RoomMicBelteRexComp(this, topLeftDynamicLayers)
        roomMicBelteRexComp.registerLifecycle()
        compList.add(roomMicBelteRexComp)

        val redPacketComp = RedPacketComp(this, topRightDynamicLayers)
        redPacketComp.registerLifecycle()
        compList.add(redPacketComp)

        // Task entries can appear in both the top-right and the center hosts; the trailing lambda
        // resolves a bottom-bar item by id.
        val roomTaskComp = RoomTaskComp(this, topRightDynamicLayers, centerDynamicLayers) {
            getOperateItemById(it)
        }
        roomTaskComp.registerLifecycle()
        compList.add(roomTaskComp)

        // This component places views in two hosts, top-left and bottom-right.
        val activityComp = ActivityComp(this, topLeftDynamicLayers, bottomRightDynamicLayers)
        activityComp.registerLifecycle()
        compList.add(activityComp)

        val gameComp = GameComp(this, bottomRightDynamicLayers)
        gameComp.registerLifecycle()
        compList.add(gameComp)

        // These components receive only the fragment and no layer host.
        val coinComp = CoinComp(this)
        coinComp.registerLifecycle()
        compList.add(coinComp)

        val roulette = RouletteComp(this)
        roulette.registerLifecycle()
        compList.add(roulette)

        val partyActivityComp = RoomPartyActivityComp(this)
        partyActivityComp.registerLifecycle()
        compList.add(partyActivityComp)

        val briroNixComp = BriroNixComp(this)
        briroNixComp.registerLifecycle()
        compList.add(briroNixComp)

        val coupleOnMicComp = CoupleOnMicComp(this)
        coupleOnMicComp.registerLifecycle()
        compList.add(coupleOnMicComp)

        val userProtectComp = UserProtectComp(this)
        userProtectComp.registerLifecycle()
        compList.add(userProtectComp)

        val nationalDayComp = NationalDayComp(this, baseDynamicLayers)
        nationalDayComp.registerLifecycle()
        compList.add(nationalDayComp)

        val treasureComp = TreasureGiftComp(this, baseDynamicLayers)
        treasureComp.registerLifecycle()
        compList.add(treasureComp)

        val roomRocketComp = RoomRocketComp(this, baseDynamicLayers)
        roomRocketComp.registerLifecycle()
        compList.add(roomRocketComp)

        val enterCurtainComp = EnterCurtainComp(this, baseDynamicLayers)
        enterCurtainComp.registerLifecycle()
        compList.add(enterCurtainComp)
    }

    override fun initViews() {
        super.initViews()
        // Each layer host is registered with the fragment lifecycle right after it is built and
        // before any component is added to it in initComponents.
        baseDynamicLayers = DynamicLayers(this, binding.root, ChatRoomViewIds.allViewIds, ChatRoomDynamicLayerFactory()).also {
            it.registerLifecycle()
        }
        centerDynamicLayers = DynamicLayers(this, binding.centerContainer, ChatRoomViewIds.taskViewIds, TaskViewLayerFactory()).also {
            it.registerLifecycle()
        }
        topLeftDynamicLayers = DynamicLayers(this, binding.topLeftContainer, ChatRoomViewIds.miniViewIds, MiniViewLayerFactory()).also {
            it.registerLifecycle()
        }
        topRightDynamicLayers = DynamicLayers(this, binding.topRightContainer, ChatRoomViewIds.aladdinRedPacketViewIds, RedPacketAladdinLayerFactory()).also {
            it.registerLifecycle()
        }
        bottomRightDynamicLayers = DynamicLayers(this, binding.bottomRightContainer, ChatRoomViewIds.activityGameViewIds, ActivityGameLayerFactory()).also {
            it.registerLifecycle()
        }
        //顶部栏下移状态栏高度
        binding.topBarLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // If the fragment is not attached to an activity, the margin is left unchanged.
            activity?.let { topMargin = StatusBarHelper.getStatusBarHeight(it) }
        }
        // These tags must match the child fragments declared in fragment_chat_room; the component
        // lambdas and getSeatViewByUid or getOperateItemById read these fields later.
        roomInfoFragment = findFragmentByTag("room_info_fragment")
        micSeatFragment = findFragmentByTag("mic_seat_fragment")
        chatMessageFragment = findFragmentByTag("chat_message_fragment")
        bottomOperateFragment = findFragmentByTag<RoomBottomOperateFragment>("bottom_operate_fragment").apply {
            // Configures the bottom bar's operation items for the CHAT room type.
            updateOperateBoxBy(RoomType.CHAT)
        }

        fragmentList.add(roomInfoFragment)
        fragmentList.add(micSeatFragment)
        fragmentList.add(chatMessageFragment)
        fragmentList.add(bottomOperateFragment)

        // Leaves the room with the INITIATIVE reason; the meaning of the true flag is defined in
        // the base class.
        binding.exitBtn.setOnClickListener { exitRoom(LeaveRoomReason.INITIATIVE, true) }
        binding.settingBtn.setOnClickListener {
            // Built by reflection, which requires a public no-argument constructor on
            // RoomSettingFragment; it is shown as a dialog on the child fragment manager.
            val fragment = RoomSettingFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(childFragmentManager)
            RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.ROOM_SETTING, null)
        }
        // Sets the initial visibility; later changes come from roleChangedLiveData in
        // observeViewModel.
        showSetting(memberViewModel.isSelfOwner() || memberViewModel.isSelfAdmin())
        // Reports one SHOW event for the room page each time the views are set up.
        RoomBaseStatEvent.Reporter.createEvent(CommonEventValue.Action.SHOW).run {
            page.set(RoomBaseStatEvent.Page.ROOM_PAGE)
            report()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and never reach
        // a dead binding.
        memberViewModel.roleChangedLiveData.observe(viewLifecycleOwner) {
            // The pair is read as (first, second) and switched on second. For example (AUDIENCE,
            // ADMIN) shows the grant toast and the button, (ADMIN, AUDIENCE) shows the revoke
            // toast and hides it, and a change to AUDIENCE from any other first value changes
            // nothing.
            when (it.second) {
                //变为ADMIN，去授权
                MemberRoomRole.ADMIN -> roleToAdmin(it.first)
                //去取消授权
                MemberRoomRole.AUDIENCE -> {
                    if (it.first == MemberRoomRole.ADMIN) {
                        roleToAudience(it.first)
                    }
                }
                else -> {}
            }
        }
    }

    private fun roleToAdmin(role: MemberRoomRole) {
        // Shows the grant message and then makes the setting button visible; the role argument is
        // not read.
        ToastUtils.show(R.string.room_admin_grant, 0)
        showSetting(true)
    }

    private fun roleToAudience(role: MemberRoomRole) {
        // Shows the revoke message and then hides the setting button.
        ToastUtils.show(R.string.room_admin_revoke, 0)
        showSetting(false)
    }

    private fun showSetting(visible: Boolean) {
        binding.settingBtn.isVisible = visible
    }

    fun getSeatViewByUid(uid: Long): View? {
        // Delegates to the mic seat fragment; the result is null when no seat view is found for
        // that uid.
        return micSeatFragment.getSeatViewByUid(uid)
    }

    fun getOperateItemById(itemId: Int): View? {
        // Delegates to the bottom operate fragment, which resolves the view for the given item id
        // or returns null.
        return bottomOperateFragment.getOperateItemById(itemId)
    }

    override fun onRoomClose(close: (Boolean) -> Unit) {
        // Music is stopped before the close callback runs; the callback is always given true, so
        // closing is never refused here.
        roomMusicComp?.stopMusic()
        close(true)
    }

    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        // Minimizing is always accepted at once, with no cleanup done first.
        minimize(true)
    }
}
