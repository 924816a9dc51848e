/*
 * Drives two room overlays: a rotating banner of activity cards in the bottom-right layer and a CP
 * activity timer badge in the top-left layer. After data init it observes three streams from the
 * popup view model. A config map feeds the banners, CP seat watching, one-off system chat messages
 * and a world cup card. CP activity state shows, updates or removes the timer and runs a
 * one-second tick. Seat updates re-show the timer. The banner card lists, the top-family flag and
 * the CP info are shared across these observers; onImmediateLoad resets the banner state and
 * onDestroy cancels the tick.
 */
package com.lanlatix.weparty.room.activity

import android.view.View
import androidx.lifecycle.LifecycleOwner
import applog.AppLog
import app.common.base.Result2
import app.pk.click.RoomActivityBannerAdapter
import app.chat.message.Message2
import app.chat.message.SystemMsgContent
import com.lanlatix.frame.commonui.R as CommonUiRes
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.roomactivity.data.ActivityStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import family.activity.model.ActivityCard
import family.activity.model.ActivityInfo
import family.activity.model.CPActivityInfo
import family.activity.model.RoomBannerActivityInfo
import family.activity.model.TopFamilyRoomActivityInfo
import family.activity.model.WorldCupActivityInfo
import family.activity.model.WorldCupBannerInfo
import resource.ResourceUtils as StringResources

/**
 * Hosts its views in the two layer containers it is given rather than owning a layout.
 */
class ActivityComp(
    lifecycleOwner: LifecycleOwner,
    private val topLeftDynamicLayers: DynamicLayers<*, *>,
    private val bottomRightDynamicLayers: DynamicLayers<*, *>,
) : BaseRoomComp(lifecycleOwner) {

    /**
     * The banner view is built on first use and starts hidden; only refreshBanners shows or
     * removes it. It is bound to the single shared adapter, so setDatas there reaches the
     * displayed banner.
     */
    private val roomActivityViewLazy = app.common.base.lazyNone {
        object : IDynamicView<RoomActivityView>(
            bottomRightDynamicLayers,
            R.id.id_chat_room_activity_view
        ) {
            override fun onViewAdded(view: RoomActivityView) {
                view.visibility = View.GONE
                view.viewBinding.run {
                    val indicator = indicator
                    val banner = banner
                    banner.loopTime = 6000
                    banner.setLifecycleOwner(lifecycleOwner)
                    banner.setIndicator(indicator, false)
                    banner.adapter = operationAdapterLazy.value
                    banner.setOnBannerListener(
                        ActivityEventListener(
                            this@ActivityComp
                        )
                    )
                }
            }
        }
    }

    /**
     * The timer badge starts hidden until roomInfoLiveData reports a Waiting or Running activity.
     * Its clicks go to ActivityClickListener with this component.
     */
    private val roomActivityTimerViewLazy = app.common.base.lazyNone {
        object : IDynamicView<ActivityTimerView>(
            topLeftDynamicLayers,
            R.id.id_chat_room_activity_timer_view
        ) {
            override fun onViewAdded(view: ActivityTimerView) {
                view.visibility = View.GONE
                view.setOnClickListener(ActivityClickListener(this@ActivityComp))
            }
        }
    }

    private fun roomActivityTimerView(): IDynamicView<ActivityTimerView> {
        return roomActivityTimerViewLazy.value
    }

    /**
     * Latest CP activity from roomInfoLiveData; null means none. The tick runnable and the seat
     * observer read it.
     */
    internal var cpActivityInfo: CPActivityInfo? = null

    /** Set while a click on the CP timer waits for its answer (ActivityClickListener). */
    internal var clicking = false
    /**
     * Resolved from the host activity on first use and may be null, so every call site goes
     * through a null-safe call.
     */
    private val roomActivityViewModelLazy = app.common.base.lazyNone {
        OperationModule.getPopupViewModel(requireActivity())
    }

    internal fun roomActivityViewModel() = roomActivityViewModelLazy.value

    internal var isRequesting = false
    /**
     * Optional world cup card; refreshBanners always puts it ahead of the room banner cards.
     */
    private var worldCupBannerInfo: WorldCupBannerInfo? = null
    private val chatMessageViewModelLazy: Lazy<ChatMessageViewModel> =
        activityViewModels { RoomViewModelFactory() }
    private val memberViewModelLazy: Lazy<RoomMemberViewModel> =
        activityViewModels { RoomViewModelFactory() }
    /**
     * Keeps the top-family system messages to at most one delivery per load; onImmediateLoad
     * clears it.
     */
    private var topFamilyHandled: Boolean = false

    private val operationAdapterLazy: Lazy<RoomActivityBannerAdapter> = app.common.base.lazyNone {
        RoomActivityBannerAdapter(emptyList())
    }

    /**
     * Room banner cards from the latest config map, replaced wholesale on each emission.
     */
    private val roomBannerInfos = arrayListOf<RoomBannerActivityInfo>()

    /**
     * One shared Runnable instance, so removeFromUiThread can cancel it. Each run adds 1000 ms to
     * the CP duration, redraws the time and reposts itself one second later, e.g. 125000 becomes
     * 126000. When cpActivityInfo is null it returns without reposting, ending the chain.
     */
    private val addDurationTimerRunnableLazy: Lazy<Runnable> = app.common.base.lazyNone {
        Runnable {
            val cpActivityInfo = cpActivityInfo ?: return@Runnable
            cpActivityInfo.activityDuration += 1000
            roomActivityTimerView().view {
                it.setTime(DateTimeUtils.formatMinuteSecond(cpActivityInfo.activityDuration))
            }
            postToUiThreadDelayed(addDurationTimerRunnableLazy.value, 1000)
        }
    }

    /**
     * Cancels only the pending tick; every start below calls this first, so repeated starts do not
     * stack tick chains.
     */
    private fun stopDurationTimer() {
        removeFromUiThread(addDurationTimerRunnableLazy.value)
    }

    /**
     * Only runs when an owner id exists. It passes that id and whether the current user is the
     * owner.
     */
    override fun onDelayLoad() {
        RoomModule.getOwnerId()?.also { ownerId ->
            roomActivityViewModel()?.setSeatMuted(ownerId, (RoomModule.getOwnerId() == ProfileModule.getSelfUid()))
        }
    }

    /**
     * Drops banner and top-family state from an earlier load so old cards are not merged in. It
     * does not redraw the banner itself.
     */
    override fun onImmediateLoad() {
        roomBannerInfos.clear()
        worldCupBannerInfo = null
        topFamilyHandled = false
    }

    /**
     * Without this the self-reposting tick would keep running after the component is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopDurationTimer()
    }

    override fun onInitData() {
        roomActivityViewModel()?.apply {
            micStateLiveData.observe(viewLifecycleOwner) { map ->
                val roomBannerInfos =
                    map[GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value]?.filterIsInstance<RoomBannerActivityInfo>()
                // A missing or absent entry clears the list to empty.
                this@ActivityComp.roomBannerInfos.clear()
                this@ActivityComp.roomBannerInfos.addAll(roomBannerInfos ?: listOf())
                refreshBanners()
                val cpActivityInfos =
                    map[GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value]?.filterIsInstance<ActivityInfo>()
                // Seat watching is only set up for the room owner, and only for the first CP entry
                // when it is active.
                if ((RoomModule.getOwnerId() == ProfileModule.getSelfUid()) && cpActivityInfos != null) {
                    val activityInfo = cpActivityInfos.getOrNull(0)
                    if (activityInfo != null && activityInfo.isActive()) {
                        roomActivityViewModel()?.observeSeatState(
                            RoomModule.getOwnerId() ?: 0,
                            activityInfo.id
                        )
                    }
                }

                val topFamilyRoomActivityInfos =
                    map[GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value]?.filterIsInstance<TopFamilyRoomActivityInfo>()
                if (!topFamilyHandled) {
                    val messages = topFamilyRoomActivityInfos?.filter {
                        it.isWithinTimeRange()
                    }?.map {
                        Message2(MessageType.SYSTEM).apply {
                            content = SystemMsgContent(it.content)
                        }
                    }
                    // This registers a new owner-info observer on each map emission that still has
                    // pending messages, so several may be live at once.
                    if (!messages.isNullOrEmpty()) {
                        memberViewModelLazy.value.getRoomOwnerInfo().observe(viewLifecycleOwner) {
                            if (it is Result2.Success && it.data.familyInfo != null) {
                                // Checked again inside because any of those observers may fire
                                // more than once. Messages are added only after a successful
                                // result that has family info.
                                if (!topFamilyHandled) {
                                    topFamilyHandled = true
                                    chatMessageViewModelLazy.value.addMessages(messages)
                                }
                            }
                        }
                    }
                }

                val worldCupTeamSupportActivityInfos =
                    map[GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value]?.filterIsInstance<WorldCupActivityInfo>()
                // Only the first world cup entry is used. Each emission of the returned data
                // stores the card and rebuilds the banner list.
                if (!worldCupTeamSupportActivityInfos.isNullOrEmpty()) {
                    val roomWorldCupTeamSupportActivityInfo =
                        worldCupTeamSupportActivityInfos[0]
                    roomActivityViewModel()?.apply {
                        updateUserState(
                            roomWorldCupTeamSupportActivityInfo,
                            memberViewModelLazy.value.isSelfOwner()
                        ).observe(viewLifecycleOwner) { worldCupBannerInfo ->
                            this@ActivityComp.worldCupBannerInfo = worldCupBannerInfo
                            refreshBanners()
                        }
                    }
                }
            }
            // Null or an unknown status stops the tick and removes the badge. Waiting stops the
            // tick and shows the start icon and text. Running shows the stop icon with the current
            // duration and restarts the tick.
            roomInfoLiveData.observe(viewLifecycleOwner) { cpActivityInfo ->
                this@ActivityComp.cpActivityInfo = cpActivityInfo
                if (cpActivityInfo == null) {
                    stopDurationTimer()
                    roomActivityTimerView().remove()
                } else {
                    val activityStatus = cpActivityInfo.activityStatus
                    if (activityStatus == ActivityStatus.Waiting.status) {
                        stopDurationTimer()
                        roomActivityTimerView().show()
                        roomActivityTimerView().view {
                            it.setStatusIcon(CommonUiRes.drawable.common_start_ic)
                            it.setTime(
                                StringResources.getString(
                                    com.lanlatix.weparty.R.string.common_start
                                )
                            )
                        }
                    } else if (activityStatus == ActivityStatus.Running.status) {
                        roomActivityTimerView().show()
                        roomActivityTimerView().view {
                            it.setStatusIcon(CommonUiRes.drawable.common_stop_ic)
                            it.setTime(
                                DateTimeUtils.formatMinuteSecond(
                                    cpActivityInfo.activityDuration
                                )
                            )
                        }
                        // Clearing any pending tick before posting a fresh one means a second
                        // Running emission restarts the count one second later instead of doubling
                        // its speed.
                        if (this@ActivityComp.cpActivityInfo != null) {
                            stopDurationTimer()
                            if (this@ActivityComp.cpActivityInfo!!.activityStatus == ActivityStatus.Running.status) postToUiThreadDelayed(
                                addDurationTimerRunnableLazy.value,
                                1000
                            )
                        }
                    } else {
                        stopDurationTimer()
                        roomActivityTimerView().remove()
                    }
                }
            }
            // With no CP info yet, it starts watching this seat id for the owner (0 if there is
            // none). Otherwise it only re-shows the badge when the id matches the activity and the
            // badge is not already visible.
            micSeatsLiveData.observe(viewLifecycleOwner) { (id, _) ->
                if (cpActivityInfo == null) {
                    id.to(true)
                    roomActivityViewModel()?.observeSeatState(RoomModule.getOwnerId() ?: 0, id)
                    return@observe
                }
                if (id == cpActivityInfo!!.activityId) {
                    // If the view was never created, the reference yields null, so the check fails
                    // and show() runs.
                    if (roomActivityTimerView().viewRef.get()?.visibility == View.VISIBLE) {
                        return@observe
                    } else roomActivityTimerView().show()
                } else {
                    return@observe
                }
            }
        }
    }

    /**
     * The world cup card comes first, then the room cards; e.g. one world cup card plus two room
     * cards gives three cards, the world cup card at index 0. An empty list removes the banner
     * view instead of showing an empty banner.
     */
    private fun refreshBanners() {
        val bannerList = arrayListOf<ActivityCard>()
        if (worldCupBannerInfo != null) {
            bannerList.add(worldCupBannerInfo!!)
        }
        bannerList.addAll(roomBannerInfos)
        if (bannerList.isEmpty()) {
            roomActivityViewLazy.value.remove()
        } else {
            roomActivityViewLazy.value.show()
            operationAdapterLazy.value.setDatas(bannerList)
        }
    }
}
