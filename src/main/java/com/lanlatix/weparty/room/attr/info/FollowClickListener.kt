/*
 * Follows or unfollows a room's owner when the card's action button is clicked, choosing the
 * action from the Boolean cached for that owner in RoomInfoComp.followStatus. A cached true runs
 * observeFollowResult and a cached false runs followUser. Each returned LiveData is observed on
 * the component's view lifecycle so its result is shown with showResult. Each branch then reports
 * a button-click statistic for the room info page.
 */
package com.lanlatix.weparty.room.attr.info

import android.view.View
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.module.anchor.data.FromScene
import toast.toastResult as showResult

/**
 * Holds the component for its cache, view model and lifecycle owner, and holds the room info whose
 * ownerUid is acted on.
 */
class FollowClickListener(
    private val comp: RoomInfoComp,
    private val info: WPRoomInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val uid = info.ownerUid
        val status = comp.followStatus[uid]
        // A null status means the owner's follow state has not loaded yet, so the click does
        // nothing.
        if (status != null) {
            if (status) {
                // 取消关注
                comp.followViewModel?.observeFollowResult(uid, FollowOpFrom.ROOM_DETAIL)
                    ?.observe(comp.viewLifecycleOwner) { r ->
                        r.showResult()
                    }
                // 取消关注
                RoomInfoStatEvent(CommonEventValue.Action.BTN_CLICK).run {
                    roomId.set(roomService.roomState.roomId)
                    // Both ids come from roomService.roomState, not from info.
                    ownerUid.set(roomService.roomState.roomInfo?.ownerUid)
                    btn.set(RoomInfoStatEvent.Btn.UN_FOLLOWING)
                    page.set(RoomInfoStatEvent.Page.ROOM_INFO)
                    report()
                }
            } else {
                // 关注
                comp.followViewModel?.followUser(
                    uid,
                    FollowOpFrom.ROOM_DETAIL,
                    FromScene.INITIATIVE_FOLLOW
                )?.observe(comp.viewLifecycleOwner) { r ->
                    r.showResult()
                }
                // The report is sent as soon as the request starts, before any result arrives, so
                // it counts clicks rather than successful follows.
                RoomInfoStatEvent(CommonEventValue.Action.BTN_CLICK).run {
                    roomId.set(roomService.roomState.roomId)
                    ownerUid.set(roomService.roomState.roomInfo?.ownerUid)
                    btn.set(RoomInfoStatEvent.Btn.FOLLOWING)
                    page.set(RoomInfoStatEvent.Page.ROOM_INFO)
                    report()
                }
            }
        }
    }
}
