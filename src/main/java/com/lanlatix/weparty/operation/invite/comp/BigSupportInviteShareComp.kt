/*
 * Shows a horizontal row of share targets for an invite page and turns a tap into either a
 * clipboard copy or an image share. A tap goes to clickShare. If the cached link data is
 * incomplete, a delayed ShareRunnable fetches it, stores it in inviteInfo and calls shareLink;
 * otherwise shareLink runs at once. The share callback closes the loading dialog and reports the
 * outcome as a BigSupportEvent. A share-success signal enables every item, and a reward signal
 * clears inviteInfo so the next tap fetches again.
 */
package com.lanlatix.weparty.operation.invite.comp

import toast.ToastUtils
import resource.ResourceUtils
import app.common.base.lazyNone
import com.lanlatix.weparty.share.data.ShareItemData
import app.ui.binding5.ImageRecyclerBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.copyToClipboard
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.invite.stat.BigSupportEvent
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel
import com.lanlatix.weparty.operation.invite.viewmodel.ShareLinkData
import invite.share.adapter.BigSupportInviteShareAdapter
import recycler.decoration.HorizontalSpacingDecoration

class BigSupportInviteShareComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: ImageRecyclerBinding
) : ViewComponent(lifecycleOwner) {

    val viewModelLazy = viewModels<BigSupportInviteViewModel>()

    private val shareViewModelLazy = lazyNone {
        activity?.let { ShareModule.observeState(it) }
    }

    private val adapterLazy = lazyNone {
        MultiTypeAdapter(null)
    }

    private var shareBinder: BigSupportInviteShareAdapter? = null

    /**
     * The same list object is handed to the adapter, so setting shareEnable on these items shows
     * up after notifyDataSetChanged.
     */
    private val shareChannels = listOf(
        ShareItemData(ShareChannel.FB, false), ShareItemData(ShareChannel.WHATSAPP, false),
        ShareItemData(null, true), ShareItemData(ShareChannel.SYSTEM, false)
    )

    private val shareListener = object : ShareCallback{

        override fun onCancel() {
            (activity as? BaseActivity)?.dismissLoadingDialog()
            BigSupportEvent(BigSupportEvent.Action.SHARE).apply {
                resultParam(BigSupportEvent.SHARE_RESULT.CANCEL)
            }.report()
        }

        // The error code is sent with the FAIL result whatever its value; only code 1 also shows a
        // toast.
        override fun onError(channel: ShareChannel, errorCode: Int) {
            (activity as? BaseActivity)?.dismissLoadingDialog()
            // 1: the target app is not installed
            if (errorCode == 1) {
                val name = ShareModule.getShareTitle(channel)
                ToastUtils.show(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_no_install, name))
            }
            BigSupportEvent(BigSupportEvent.Action.SHARE).apply {
                resultParam(BigSupportEvent.SHARE_RESULT.FAIL)
                codeParam(errorCode)
            }.report()
        }

        override fun onSuccess(channel: ShareChannel) {
            (activity as? BaseActivity)?.dismissLoadingDialog()
            // The lazy value stays null if no activity existed at first access, and the server
            // report is then skipped.
            shareViewModelLazy.value?.reportUserShareAction(channel)
            ToastUtils.show(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_thanks_share))
            BigSupportEvent(BigSupportEvent.Action.SHARE).apply {
                resultParam(BigSupportEvent.SHARE_RESULT.SUCCESS)
            }.report()
        }
    }

    /**
     * Set by ShareRunnable after a fetch and cleared when a reward arrives; shareLink reads only
     * this field.
     */
    var inviteInfo: ShareLinkData? = null

    /**
     * Returns silently when detached from an activity. Link, image URL and inviteInfo must all be
     * present. A null channel without isCopyLink does nothing.
     */
    fun shareLink(channel: ShareChannel?, isCopyLink: Boolean) {
        val ownerProducer = activity ?: return
        val inviteInfo = inviteInfo
        val link = inviteInfo?.shareLink
        val imgUrl = inviteInfo?.metaImageUrl
        if (inviteInfo == null || link.isNullOrEmpty() || imgUrl.isNullOrEmpty()) ToastUtils.showRes(R.string.operation_big_support_invite_get_link_fail, 0)
        else {
            if (isCopyLink) {
                val copied = copyToClipboard(link, link)
                if (copied) ToastUtils.showRes(com.lanlatix.weparty.R.string.share_copy_success, 0)
            } else if (channel != null) {
                (ownerProducer as? BaseActivity)?.showLoadingDialog()
                // The share text is the title, a newline, then the link. For example, title "Join"
                // and link "x" give "Join\nx".
                shareManager.shareImage(
                    ownerProducer, channel, imgUrl, inviteInfo.metaTitle + "\n" + link,
                    shareListener
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The binder is kept so that onResume can reach its view holders.
        val binder = BigSupportInviteShareAdapter(ScreenUtil.getScreenWidth(), this)
        shareBinder = binder
        adapterLazy.value.register(ShareItemData::class.java, binder)
        binding.recyclerView.adapter = adapterLazy.value
        val layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(HorizontalSpacingDecoration(0f, 7.5f, 7.5f))
        adapterLazy.value.items = shareChannels
        adapterLazy.value.notifyDataSetChanged()

        // The icon becomes fully opaque, and every item is enabled and redrawn.
        viewModelLazy.value.shareSuccessLiveData.observe(this) {
            binding.iconImage.alpha = 1f
            shareChannels.forEach {
                it.shareEnable = true
            }
            adapterLazy.value.notifyDataSetChanged()
        }

        // Clearing the cache makes the next clickShare fetch fresh link data.
        viewModelLazy.value.rewardLiveData.observe(this) {
            inviteInfo = null
        }
    }

    /**
     * Restarts each holder's svga animation on return to the foreground.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        shareBinder?.let {
            it.holders.forEach {
                val binding = it.binding
                binding.svgaView.startAnimation()
            }
        }
    }

    fun clickShare(channel: ShareChannel?, isCopyLink: Boolean) {
        val inviteStateLiveData = viewModelLazy.value.inviteStateLiveData
        // Taps are ignored until the invite state has loaded.
        if (inviteStateLiveData.value != null) {
            val inviteData = inviteInfo
            if (inviteData == null || inviteData.shareLink.isNullOrEmpty() || inviteData.metaImageUrl.isNullOrEmpty()) {
                (activity as? BaseActivity)?.showLoadingDialog()
                // The fetch runs 50 ms later, from a runnable posted on the root view, with the
                // loading dialog already showing.
                binding.rootLayout.postDelayed(ShareRunnable(this, channel, isCopyLink), 50)
            } else shareLink(channel, isCopyLink)
        }
    }

}
