/*
 * Backs the share actions with server and link-building calls. Each public method creates a fresh
 * SingleEventLiveData, returns it at once, and posts the Result2 later from a coroutine. Those
 * coroutines run in viewModelScope, so clearing the view model cancels any still pending. The
 * lazily built shareHttpService is the one piece of state every network call shares. The only
 * exception to this pattern is the share-action report.
 */
package com.lanlatix.weparty.share.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager as frameShareManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.share.R
import com.lanlatix.weparty.share.data.UserActionReqData
import com.lanlatix.weparty.share.data.META_IMAGE_URL
import com.lanlatix.weparty.share.data.getShareUserInviteImageUrl
import com.lanlatix.weparty.share.shareManager
import invite.InviteRewardData
import invite.data.InviteConfigRes
import invite.data.RoomShareLinkReq
import invite.data.ShowInviteRebateRes
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.network.model.SocketResponse
import app.invite.api.ShareHttpService
import resource.ResourceUtils
import share.ShareActions

class ShareViewModel : BaseViewModel(), ShareActions {

    /**
     * Created on the first call that needs it and then reused for this view model's lifetime.
     */
    private val shareHttpService by lazy {
        App.instance.networkService.getService(ShareHttpService::class.java)
    }

    /**
     * Callers must observe the returned LiveData, since each call gets its own instance and
     * nothing is posted until the link is generated.
     */
    override fun getShareLink(activity: FragmentActivity, deeplink: String, source: String, desc: String?, imageUrl: String?): SingleEventLiveData<Result2<String>> {
        val liveData = SingleEventLiveData<Result2<String>>()
        viewModelScope.launch {
            val finalTitle = ResourceUtils.getString(R.string.share_shop_title)
            // A null or empty argument triggers the fallback. For example, desc = "" with source
            // UserInvite yields the rebate-invite string, while any other source yields the shop
            // description; the image URL follows the same rule.
            val finalDesc = desc.takeUnless { it.isNullOrEmpty() } ?: run {
                if (source == ShareLinkSource.UserInvite.source) {
                    ResourceUtils.getString(R.string.share_user_rebate_invite)
                } else {
                    ResourceUtils.getString(R.string.share_shop_desc)
                }
            }
            val finalImageUrl = imageUrl.takeUnless { it.isNullOrEmpty() } ?: run {
                if (source == ShareLinkSource.UserInvite.source) {
                    getShareUserInviteImageUrl()
                } else {
                    META_IMAGE_URL
                }
            }

            // Whether AppsFlyer is used is read from the app share manager at the moment the link
            // is built, not cached here.
            val result = frameShareManager.generalShareLink(
                activity, source, deeplink, finalTitle, finalDesc, finalImageUrl, 1, dynamicLinkType = DynamicLinkType.NORMAL, useAppsFlyer = shareManager.value.isOneLinkEnabled()
            )
            // Success and Failed are each posted unchanged.
            if (result is Result2.Success<*>) {
                bindLiveValue(liveData, result)
            } else if (result is Result2.Failed) {
                bindLiveValue(liveData, result)
            }
        }
        return liveData
    }

    override fun reportUserShareAction(channel: ShareChannel) {
        // Runs in its own scope on the thread pool instead of viewModelScope, so the report is not
        // cancelled when the view model is cleared; a failed report is dropped by the handler.
        CoroutineScope(Dispatcher.threadPoolDispatcher + CoroutineExceptionHandler { _, _ -> }).launch {
            // FB reports ACTION_TYPE_3 and WHATSAPP reports ACTION_TYPE_2; every other channel
            // sends no request.
            when (channel) {
                ShareChannel.FB -> {
                    shareHttpService.reportUserAction(UserActionReqData.ACTION_TYPE_3)
                }
                ShareChannel.WHATSAPP -> {
                    shareHttpService.reportUserAction(UserActionReqData.ACTION_TYPE_2)
                }
                else -> Unit
            }
        }
    }

    /**
     * Posts the server answer from getBigRichInviteInfo as-is, success or failure.
     */
    override fun getSupportInviteConfig(): SingleEventLiveData<Result2<SocketResponse<InviteConfigRes>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<InviteConfigRes>>>()
        viewModelScope.launch {
            bindLiveValue(liveData, shareHttpService.getBigRichInviteInfo())
        }
        return liveData
    }

    /**
     * Unlike the public methods, this writes into a LiveData the caller supplies, so one observer
     * can receive several room-link results.
     */
    private fun getRoomShareLink(uid: Long, roomId: Long, liveData: SingleEventLiveData<Result2<SocketResponse<Any>>>) {
        viewModelScope.launch {
            bindLiveValue(liveData, shareHttpService.getRoomShareShortUrl(RoomShareLinkReq(
                uid, roomId
            )))
        }
    }

    /**
     * Posts the invite-rebate answer unchanged in its server shape.
     */
    override fun isShowInviteRebate(): SingleEventLiveData<Result2<SocketResponse<ShowInviteRebateRes>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<ShowInviteRebateRes>>>()
        viewModelScope.launch {
            bindLiveValue(liveData, ShareHttpService.InviteRebateCall.showInviteRebate(shareHttpService))
        }
        return liveData
    }

    /**
     * The Me tab's invite-reward entry: the same answer as [isShowInviteRebate] (user/showInviteRebate),
     * in the entry's own shape.
     */
    override fun observeShareInfo(): SingleEventLiveData<Result2<SocketResponse<InviteRewardData>>> {
        val liveData = SingleEventLiveData<Result2<SocketResponse<InviteRewardData>>>()
        viewModelScope.launch {
            // On success the code and message are copied over, and a null payload stays null. A
            // Failed answer is passed through as the same object.
            val result = when (val answer = ShareHttpService.InviteRebateCall.showInviteRebate(shareHttpService)) {
                is Result2.Success -> Result2.Success(SocketResponse<InviteRewardData>().apply {
                    code = answer.data.code
                    message = answer.data.message
                    // Only isShow and the isBigRich() result survive the mapping; any other fields
                    // of the rebate payload are dropped.
                    data = answer.data.data?.let { InviteRewardData(it.isShow, it.isBigRich()) }
                })
                is Result2.Failed -> answer
            }
            bindLiveValue(liveData, result)
        }
        return liveData
    }
}
