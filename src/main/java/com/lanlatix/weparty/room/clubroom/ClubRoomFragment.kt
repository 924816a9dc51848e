/*
 * Builds the club room screen on top of BaseRoomFragment. initViews attaches the dynamic layers,
 * pushes the content below the status bar and collects the four child fragments that the layout
 * declares by tag. initComponents then creates the room components, and several of them take those
 * layers, so it needs initViews to have run first. New intents are passed to every collected
 * fragment and component. Closing asks for confirmation while the guard status is GUARDING and
 * releases the club music on every close path, while minimizing is always refused.
 */
package com.lanlatix.weparty.room.clubroom

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.brilelio.data.BrileLioStatus
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.BaseRoomFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.info.ClubRoomInfoFragment
import com.lanlatix.weparty.room.car.RoomCarComp
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.databinding.FragmentClubRoomBinding
import com.lanlatix.weparty.room.gift.view.RoomGiftComp
import com.lanlatix.weparty.room.brironix.BriroNixComp
import com.lanlatix.weparty.room.brilelio.BrileLioComp
import com.lanlatix.weparty.room.brilelio.BrileLioTimerComp
import com.lanlatix.weparty.room.micseat.ClubMicSeatFragment
import com.lanlatix.weparty.room.music.ClubMusicComp
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.reward.RewardComp
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import app.common.base.lazyNone
import resource.ResourceUtils
import statusbar.StatusBarHelper
import toast.showToast

class ClubRoomFragment : BaseRoomFragment(RoomType.CLUB, R.layout.fragment_club_room) {

    private val binding by viewBinding(FragmentClubRoomBinding::bind)
    /**
     * Assigned only in initViews and read by the gift, car and reward components in
     * initComponents; reading it before assignment throws.
     */
    private lateinit var baseDynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>

    private lateinit var roomInfoFragment: ClubRoomInfoFragment
    private lateinit var micSeatFragment: ClubMicSeatFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment

    /**
     * Filled in initViews; each entry receives onNewIntent in insertion order.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    /**
     * Filled in initComponents; handleNewIntent forwards intents to these after the fragments.
     */
    private val compList = ArrayList<ViewComponent>()
    /**
     * Kept apart from compList so both close paths in onRoomClose can call releaseMusic.
     */
    private lateinit var clubMusicComp: ClubMusicComp

    /**
     * Created on first use in onRoomClose; the result is read through safe calls, so a null model
     * or config counts as not guarding.
     */
    private val brileLioViewModel by lazyNone { BrileLioModule.getGuardState(requireActivity()) }

    @Suppress("UNCHECKED_CAST")
    private fun <T: Fragment> findFragmentByTag(tag: String): T {
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Passed to RoomGiftComp as a lambda; it relies on initViews having set micSeatFragment before
     * the component calls it.
     */
    fun getSeatViewByUid(uid: Long): View? {
        return micSeatFragment.getSeatViewByUid(uid)
    }

    fun getOperateItemById(viewId: Int) : View? {
        return bottomOperateFragment.getOperateItemById(viewId)
    }

    override fun handleNewIntent(intent: Intent?) {
        // Returns early when the binding is not valid, so no fragment or component gets the
        // intent.
        if (!isViewBindingValid()) return
        fragmentList.forEach { it.onNewIntent(intent) }
        compList.forEach { it.onNewIntent(intent) }
    }

    override fun initComponents() {
        super.initComponents()

        val comp1 = ClubRoomMemberComponent(this)
        comp1.registerLifecycle()
        compList.add(comp1)

        val comp2 = RoomGiftComp(
            this,
            baseDynamicLayers,
            binding.topBarLayout,
            { getSeatViewByUid(it) },
            { getOperateItemById(it) }
        )
        comp2.registerLifecycle()
        compList.add(comp2)

        // The lambda is evaluated on each call, so a 1920-pixel screen gives 960.
        val comp3 = RoomCarComp(this, baseDynamicLayers) { ScreenUtil.getScreenHeight() / 2 }
        comp3.registerLifecycle()
        compList.add(comp3)

        val comp4 = RewardComp(this, baseDynamicLayers)
        comp4.registerLifecycle()
        compList.add(comp4)

        val comp5 = BriroNixComp(this)
        comp5.registerLifecycle()
        compList.add(comp5)

        val comp6 = BrileLioTimerComp(this, binding.brileLioTimer)
        comp6.registerLifecycle()
        compList.add(comp6)

        // This component chooses the leave reason, and exitRoom gets false as its second argument,
        // while the exit button passes true.
        val comp7 = BrileLioComp(this, binding.layoutBrileLio) {
            exitRoom(it, false)
        }
        comp7.registerLifecycle()
        compList.add(comp7)

        val comp8 = ClubMusicComp(this, binding.clubMusic)
        comp8.registerLifecycle()
        compList.add(comp8)
        clubMusicComp = comp8
    }

    override fun initViews() {
        // 初始化动态层
        val dynamicLayers = DynamicLayers(this, binding.root, ClubRoomViewIds.viewIds, ClubRoomDynamicLayerFactory())
        dynamicLayers.attach()
        baseDynamicLayers = dynamicLayers

        // 设置内容区域顶部边距
        context?.let { ctx ->
            val contentLp = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
            // The margin equals the status bar height; when no context is attached, the margin is
            // left as the layout set it.
            contentLp.topMargin = StatusBarHelper.getStatusBarHeight(ctx)
        }

        // 初始化子Fragment
        roomInfoFragment = findFragmentByTag("club_room_info_fragment")
        micSeatFragment = findFragmentByTag("club_mic_seat_fragment")
        chatMessageFragment = findFragmentByTag("chat_message_fragment")
        // Unlike the other three fragments, the operate bar is also set up for the CLUB room type.
        bottomOperateFragment = findFragmentByTag<RoomBottomOperateFragment>("bottom_operate_fragment").apply {
            updateOperateBoxBy(RoomType.CLUB)
        }
        fragmentList.add(roomInfoFragment)
        fragmentList.add(micSeatFragment)
        fragmentList.add(chatMessageFragment)
        fragmentList.add(bottomOperateFragment)

        binding.exitBtn.setOnClickListener {
            exitRoom(LeaveRoomReason.INITIATIVE, true)
        }
        // A SHOW event for ROOM_PAGE is reported each time initViews runs.
        RoomBaseStatEvent.Reporter.createEvent(CommonEventValue.Action.SHOW).apply {
            page.setValue(RoomBaseStatEvent.Page.ROOM_PAGE)
        }.report()
    }

    override fun onRoomClose(close: (Boolean) -> Unit) {
        // If any link in the safe-call chain is null, the comparison is false and the room closes
        // at once without a dialog.
        if (brileLioViewModel?.configLive?.value?.status2 == BrileLioStatus.GUARDING) {
            // 守护中
            CommonDialog.createDialog(
                null,
                null,
                message = ResourceUtils.getString(R.string.club_room_exit_confirm_message),
                Gravity.CENTER,
                null,
                onPositive = { clubMusicComp.releaseMusic();close(true) },
                true,
                null,
                null,
                true,
                false,
                null,
                false,
                null,
                true,
                CommonThemeColor.WHITE.value,
                0,
                null,
                0,
                null,
                0,
                0,
                false,
                0L
            ).show(childFragmentManager, "ClubRoomCloseConfirmDialog")
        } else {
            // Music is released before close(true), in the same order as in the dialog's positive
            // action.
            clubMusicComp.releaseMusic()
            close(true)
        }

    }

    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        // Minimizing is never allowed here: a toast is shown and the callback always receives
        // false.
        R.string.toast_club_room_can_not_minimize.showToast(0)
        minimize(false)
    }
}
