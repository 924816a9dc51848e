/*
 * Exposes the share feature through one object that is both a dynamic module named "share" and an
 * implementation of IShareService. Each call first runs register(), then passes the same arguments
 * to the service from getService() and returns that result unchanged. The object holds no state of
 * its own. The fallback object from emptyService gives neutral answers, so callers must cope with
 * empty strings, a count of 0, a null ShareActions and a failed fetch.
 */
package com.lanlatix.weparty.module.share

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.share.data.ShareChannel
import invite.data.ShowInviteRebateRes
import app.network.model.SocketResponse
import app.common.base.Result2
import share.ShareActions

object ShareModule : BaseDynamicModule<IShareService>(IShareService::class), IShareService {
    override fun getModuleName(): String = "share"

    // Placeholder used while the module is not initialised
    override fun emptyService(): ServiceProvider<IShareService> {
        // Returns empty strings, 0, null or a Result2.Failed carrying AABModuleNotInitError, makes
        // every action a no-op, and reports null from its own getService.
        return object : IShareService {
            override suspend fun fetchShareInfo(): Result2<SocketResponse<ShowInviteRebateRes>> = Result2.Failed(AABModuleNotInitError())
            override fun observeState(owner: ViewModelStoreOwner): ShareActions? = null
            override fun getShareTitle(channel: ShareChannel): String = ""
            override fun getShareLink(channel: ShareChannel): String = ""
            override fun getShareText(): String = ""
            override fun getShareContent(channel: ShareChannel): String = ""
            override fun getShareCount(channel: ShareChannel): Int = 0
            override fun shareInvitation(activity: FragmentActivity, invitationCode: String) = Unit
            override fun sendShare(channel: ShareChannel, link: String) = Unit
            override fun shareLink(channel: ShareChannel, link: String) = Unit
            override fun reset() = Unit
            override fun getService(): ServiceProvider<IShareService>? = null
        }
    }

    override suspend fun fetchShareInfo(): Result2<SocketResponse<ShowInviteRebateRes>> {
        // Every share call runs register first, unlike SkinModule, which forwards without it.
        register()
        // The Result2 is handed back exactly as received, with no retry or unwrapping at this
        // layer.
        return getService().fetchShareInfo()
    }

    override fun observeState(owner: ViewModelStoreOwner): ShareActions? {
        register()
        return getService().observeState(owner)
    }

    override fun getShareTitle(channel: ShareChannel): String {
        register()
        return getService().getShareTitle(channel)
    }

    override fun getShareLink(channel: ShareChannel): String {
        register()
        return getService().getShareLink(channel)
    }

    override fun getShareText(): String {
        register()
        return getService().getShareText()
    }

    override fun getShareContent(channel: ShareChannel): String {
        register()
        return getService().getShareContent(channel)
    }

    override fun getShareCount(channel: ShareChannel): Int {
        register()
        return getService().getShareCount(channel)
    }

    /**
     * The invitation code is passed through untouched, and this layer does not check for an empty
     * code.
     */
    override fun shareInvitation(activity: FragmentActivity, invitationCode: String) {
        register()
        getService().shareInvitation(activity, invitationCode)
    }

    override fun sendShare(channel: ShareChannel, link: String) {
        register()
        getService().sendShare(channel, link)
    }

    override fun shareLink(
        channel: ShareChannel,
        link: String
    ) {
        register()
        getService().shareLink(channel, link)
    }

    /**
     * Clearing state also runs register first, so reset follows the same path as every other share
     * call.
     */
    override fun reset() {
        register()
        getService().reset()
    }
}
