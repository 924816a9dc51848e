/*
 * Builds the big-support invite share payload (link, title, description, thumbnail) and posts it
 * to the given single-event live data. The title is built from a fresh profile fetch of the
 * current user, and the thumbnail is chosen by channel and gift flag. A non-empty link from
 * ShareModule.getShareLink is posted as is. Otherwise a new link is generated through shareManager
 * and passed to ShareModule.shareLink before it is posted. If generation fails, a Failed result
 * with a localized message is posted instead.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.share.ShareLauncher
import resource.ResourceUtils.getString as tr
import app.common.base.DownloadError
import app.common.base.Result2

internal suspend fun BigSupportInviteViewModel.getShareLink(channel: ShareChannel, hasGift: Boolean, shareLinkLiveData: SingleEventLiveData<Result2<ShareLinkData>>, activity: FragmentActivity) {
        // fromCache = false forces a fresh fetch of the user's info, and any non-Success result
        // becomes null, so the title then gets an empty name.
        val title: String = with( ProfileModule.fetchUserInfo(ProfileModule.getSelfUid(), fromCache = false)) {
            when (this) {
                is Result2.Success -> this.data
                else -> null
            }
        }.let {
            // hasGift selects between the two title resources, and the user's name is passed as
            // the format argument to either one.
            if (hasGift) {
                tr(R.string.operation_big_support_share_link_title, it?.name ?: "")
            } else {
                tr(R.string.operation_big_support_share_no_gift_link_title, it?.name ?: "")
            }
        }
        val content: String = tr(com.lanlatix.weparty.operation.R.string.operation_big_support_share_link_desc)

        // This is used as an expression with no else branch, so these five channels must cover
        // every ShareChannel value, and a new value will not compile until it gets a branch here.
        val thumb: String = when (channel) {
            ShareChannel.VK,
            ShareChannel.MOMENT,
            ShareChannel.WHATSAPP,
            ShareChannel.SYSTEM -> if (hasGift) {
                App.instance.ossService.getUrl("/invite/weparty_invite_big_share_gift.png")
            } else {
                App.instance.ossService.getUrl("/invite/weparty_invite_share_gift.png")
            }
            // The FB channel uses the "2" variants of the same gift and no-gift images.
            ShareChannel.FB -> if (hasGift) {
                App.instance.ossService.getUrl("/invite/weparty_invite_big_share_gift2.png")
            } else {
                App.instance.ossService.getUrl("/invite/weparty_invite_share_gift2.png")
            }
        }

        val link = ShareModule.getShareLink(channel)
        // A non-empty existing link skips generation entirely and is posted with the same title,
        // description and thumbnail.
        if (!link.isNullOrEmpty()) {
            setLiveValue(shareLinkLiveData, Result2.Success(ShareLinkData(link, title, content, thumb)), true)
        } else {
            // Builds the target deep link from the resolved "/main" route, with
            // AccountModule.loginTime appended as the extra_invite_uid_code query parameter.
            val url = Uri.parse(Router.resolveUrl("/main")).buildUpon()
                .appendQueryParameter(
                    "extra_invite_uid_code",
                    AccountModule.loginTime.toString()
                )
                .toString()

            val result2 = shareManager.generalShareLink(
                activity,
                ShareLinkSource.BigSupportInvite.source,
                url,
                title,
                content,
                thumb,
                1,
                DynamicLinkType.NORMAL,
                ShareLauncher().isOneLinkEnabled(),
            )

            when (result2) {
                is Result2.Success -> {
                    val shareUrl = result2.data
                    // The generated URL is handed to ShareModule.shareLink for this channel before
                    // the success result is posted.
                    ShareModule
                        .shareLink(channel, shareUrl)
                    setLiveValue(
                        shareLinkLiveData,
                        Result2.Success(ShareLinkData(shareUrl, title, content, thumb)),
                        true
                    )
                }
                else -> {
                    // Any non-Success result posts a DownloadError carrying the localized
                    // get-link-fail text, and the original error is not forwarded.
                    bindLiveValue(
                        shareLinkLiveData,
                        Result2.Failed(
                         DownloadError(
                             tr(com.lanlatix.weparty.operation.R.string.operation_big_support_invite_get_link_fail)
                         )
                        )
                    )
                }
            }
        }
    }
