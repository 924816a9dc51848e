/*
 * Declares the sharing contract: fetching invite-rebate share data through the socket model,
 * building per-channel titles, links, text and counts, sending shares and resetting state. Because
 * it is a ServiceProvider of itself, a module object can both implement it and forward to it.
 */
package com.lanlatix.weparty.module.share

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.share.data.ShareChannel
import invite.data.ShowInviteRebateRes
import app.network.model.SocketResponse
import app.common.base.Result2
import share.ShareActions

interface IShareService : ServiceProvider<IShareService> {
    /**
     * A failure is carried inside Result2, as the placeholder's Result2.Failed shows, rather than
     * being thrown.
     */
    suspend fun fetchShareInfo(): Result2<SocketResponse<ShowInviteRebateRes>>

    fun observeState(owner: ViewModelStoreOwner): ShareActions?

    fun getShareTitle(channel: ShareChannel): String

    fun getShareLink(channel: ShareChannel): String

    fun getShareText(): String

    fun getShareContent(channel: ShareChannel): String

    fun getShareCount(channel: ShareChannel): Int

    // 分享邀请码
    fun shareInvitation(activity: FragmentActivity, invitationCode: String)

    fun sendShare(channel: ShareChannel, link: String)

    fun shareLink(channel: ShareChannel, link: String)

    fun reset()
}
