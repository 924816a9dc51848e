/*
 * Handles a tap on the room share control. It reads the current room and the user's own name,
 * picks a share title, and then either shares the component's cached link at once or asks the
 * share view model for a new link. A fetched link is handled by DoShareResultHandler, wrapped in a
 * FunctionObserver and tied to the component's view lifecycle.
 */
package com.lanlatix.weparty.room.share

import android.net.Uri
import android.view.View
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.profile.me.FunctionObserver
import resource.string

internal class RoomShareClickListener(private val comp: RoomShareComp) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A tap does nothing when the component has no activity or the room state has no room
        // info.
        val activity = comp.activity ?: return
        val roomInfo = roomService.getRoomState().getRoomInfo() ?: return
        val roomId = roomInfo.roomId
        val link = comp.shareLink
        val myInfo = ProfileModule.getSelfInfo()
        // Both titles take the user's name, which becomes an empty string when self info is null.
        val text = if (comp.inviteSupported) {
            R.string.operation_big_support_share_link_title.string(myInfo?.name.orEmpty())
        } else {
            R.string.operation_big_support_share_no_gift_link_title.string(myInfo?.name.orEmpty())
        }
        when {
            // A null or empty link means a new one must be requested; any other link goes straight
            // to comp.shareRoom.
            link.isNullOrEmpty() -> {
                // Only a BaseActivity can show the loading dialog; other activity types skip it.
                if (comp.shareViewModel != null) (activity as? BaseActivity)?.showLoadingDialog()
                // The share URI is the router's /room URL with two query parameters added, e.g.
                // room id 42 gives extra_invite_room_id_code=42.
                val shareUri = Uri.parse(Router.resolveUrl("/room")).buildUpon()
                    .appendQueryParameter("extra_invite_uid_code", "${AccountModule.loginTime}")
                    .appendQueryParameter("extra_invite_room_id_code", "$roomId")
                    .toString()
                // With a null shareViewModel nothing is observed, so the loading dialog is not shown.
                comp.shareViewModel?.getShareLink(
                    activity,
                    shareUri,
                    ShareLinkSource.RoomShare.source,
                    text,
                    null
                )?.observe(comp.viewLifecycleOwner, FunctionObserver(DoShareResultHandler(activity, comp, text)))
            }
            else -> comp.shareRoom(link, text)
        }
    }
}
