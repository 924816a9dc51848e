/*
 * Shows a bottom sheet with a four-column grid of share targets (Facebook, WhatsApp, copy link,
 * system share) and routes a tap into a share of a link. A tap first makes sure a link exists:
 * either the `shareLink` set before `onCreate`, or one fetched through the activity-scoped view
 * model from `deeplink` and `source` and then cached in `generatedLink`. `doShare` then builds the
 * text and hands it to `shareManager`. Results come back through `innerShareCallback`, which
 * closes the loading dialog, reports a successful share, and forwards the result to the callback
 * given by `setShareCallBack`. The share title depends on `hasBigGift`, which is filled in
 * asynchronously after `initViews`, so an early tap uses the no-gift title.
 */
package com.lanlatix.weparty.share.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.util.copyToClipboard
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.share.R
import com.lanlatix.weparty.share.data.ShareItemData
import com.lanlatix.weparty.share.databinding.DialogBottomShareBinding
import com.lanlatix.weparty.share.viewmodel.ShareViewModel
import com.lanlatix.weparty.share.viewmodel.ShareViewModelFactory
import app.ui.visibility.hide
import app.ui.visibility.show
import resource.ResourceUtils as ResUtils
import app.common.base.Result2 as ApiResult
import share.ShareDialog2
import toast.showToast

class BottomShareDialog : BottomDialogFragment(R.layout.dialog_bottom_share), ShareItemAdapter.ItemClickListener,
    ShareDialog2 {

    private val binding by viewBinding(DialogBottomShareBinding::bind)
    private val listAdapter by lazy { MultiTypeAdapter(null) }
    /**
     * Items appear in the grid in the order they are added here.
     */
    private val shareItemList = mutableListOf<ShareItemData>()
    /**
     * Scoped to the host activity, so the same view model instance is shared with the activity and
     * outlives this dialog.
     */
    private val shareViewModel by activityViewModels<ShareViewModel> { ShareViewModelFactory() }

    var shareImageUrl: String? = null
    var deeplink: String? = null
    var source: String? = null
    var shareLink: String? = null
    var shareText: String? = null
    /**
     * Nullable, but only an exact `true` selects the in-room paths; `null` behaves like `false`.
     */
    var shareInRoom: Boolean? = false
    var shareSuffixText: String? = null

    /**
     * Stays false until the invite config succeeds with a positive remaining package count.
     */
    private var hasBigGift: Boolean = false

    private var shareCallBack: ShareCallback? = null

    /**
     * Empty means no link is known yet, so a tap fetches one; once set, later taps reuse it
     * without a request.
     */
    private var generatedLink: String = ""

    /**
     * 添加item
     */
    private fun addItem(channel: ShareChannel?, isCopyLink: Boolean = false) {
        shareItemList.add(ShareItemData(channel, isCopyLink))
    }

    /**
     * 针对不同渠道分享
     */
    private fun doShare(channel: ShareChannel?, isCopyLink: Boolean) {
        val hostActivity = activity ?: return

        // For example, a remaining package count of 3 sets `hasBigGift`, which picks the big-gift
        // title; a missing profile name is filled in as an empty string.
        val shareTextRes = if (hasBigGift) com.lanlatix.weparty.R.string.operation_big_support_share_link_title else com.lanlatix.weparty.R.string.operation_big_support_share_no_gift_link_title
        // This replaces any `shareText` the caller assigned, so the caller's value never reaches
        // the shared content.
        shareText = ResUtils.getString(shareTextRes, ProfileModule.getSelfInfo()?.name ?: "")

        val shareLink = this.generatedLink
        if (shareLink.isEmpty()) return

        // The copy-link item ignores the channel and only puts the link on the clipboard, with a
        // toast on success.
        if (isCopyLink && shareLink.isNotEmpty()) {
            if (shareLink.copyToClipboard(shareLink)) {
                showToast(com.lanlatix.weparty.R.string.share_copy_success, 0)
            }
        } else {
            if (channel == null) return
            // In a room, every non-null channel shares the image with text, whichever channel it
            // is.
            if (shareInRoom == true) {
                (hostActivity as? BaseActivity)?.showLoadingDialog()
                val shareText = getShareTextContent(shareLink)
                val shareImageUrl = this.shareImageUrl
                // If the image URL is missing, the loading dialog is dismissed and nothing is
                // shared.
                if (shareText.isEmpty() || shareImageUrl.isNullOrEmpty()) {
                    (hostActivity as? BaseActivity)?.dismissLoadingDialog()
                    return
                }
                shareManager.shareImage(hostActivity, channel, shareImageUrl, shareText, innerShareCallback)
                return
            }
            // Channels other than the ones listed here and FB fall into the empty branch and share
            // nothing.
            when (channel) {
                ShareChannel.SYSTEM, ShareChannel.MOMENT, ShareChannel.VK, ShareChannel.WHATSAPP -> {
                    (hostActivity as? BaseActivity)?.showLoadingDialog()
                    val shareText = getShareTextContent(shareLink)
                    val shareImageUrl = this.shareImageUrl
                    if (shareText.isEmpty() || shareImageUrl.isNullOrEmpty()) {
                        (hostActivity as? BaseActivity)?.dismissLoadingDialog()
                        return
                    }
                    shareManager.shareImage(hostActivity, channel, shareImageUrl, shareText, innerShareCallback)
                }

                ShareChannel.FB -> {
                    // 带图标就用shareImage，没图标就用shareLink
                    if (shareImageUrl.isNullOrEmpty()) {
                        shareManager.shareText(hostActivity, channel, shareLink, innerShareCallback)
                    } else {
                        (hostActivity as? BaseActivity)?.showLoadingDialog()
                        val shareText = getShareTextContent(shareLink)
                        val shareImageUrl = this.shareImageUrl
                        if (shareText.isEmpty() || shareImageUrl.isNullOrEmpty()) return
                        shareManager.shareImage(hostActivity, channel, shareImageUrl, shareText, innerShareCallback)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * 拼接分享文案
     */
    private fun getShareTextContent(shareLink: String): String {
        // For example, text "Join", link "L" and suffix "S" give "Join\nL\nS"; without a suffix
        // the result is "Join\nL".
        return if (shareSuffixText.isNullOrEmpty()) {
            "$shareText\n$shareLink"
        } else {
            "$shareText\n$shareLink\n$shareSuffixText"
        }
    }

    private fun openVRaBonus() {
        val activity = activity ?: return
        // Opens the invite reward screen on the tab given by `extra_tab` = 1.
        val waitInviteRequest = Router.createRequest(activity, "/operation/inviteReward")
        waitInviteRequest.intent.putExtra("extra_tab", 1)
        waitInviteRequest.route()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)

        // A link supplied by the caller is copied into the cache, so taps skip the fetch; for this
        // to work it must be set before `onCreate`.
        if (!shareLink.isNullOrEmpty()) {
            this.generatedLink = shareLink!!
        }
    }

    override fun initViews() {
        super.initViews()
        // The big-support banner and title tips show only when both the room flag and the feature
        // switch are on.
        if (shareInRoom == true && OperationModule.isFeatureEnabled()) {
            binding.clBigSupport.show()
            binding.clBigSupportGo.setOnClickListener {
                openVRaBonus()
            }

            binding.tvTitleTips.show()
        } else {
            binding.clBigSupport.hide()
            binding.tvTitleTips.hide()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // The grid is set up only while attached to an activity.
        activity?.let {
            val gridLayoutManager = GridLayoutManager(it, 4, GridLayoutManager.VERTICAL, false)
            binding.rvItems.layoutManager = gridLayoutManager
            binding.rvItems.adapter = listAdapter
        }
        addItem(ShareChannel.FB)
        addItem(ShareChannel.WHATSAPP)
        // A null channel with `true` marks the copy-link entry.
        addItem(null, true)
        addItem(ShareChannel.SYSTEM)
        // The item type is registered before the list is assigned, so the adapter can bind every
        // entry.
        listAdapter.register(ShareItemData::class.java, ShareItemAdapter(this))
        listAdapter.items = shareItemList
        listAdapter.notifyDataSetChanged()

        // Tied to the view lifecycle; any non-success result leaves `hasBigGift` as it was.
        shareViewModel.getSupportInviteConfig().observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                // A missing payload counts as 0 packages, which means no big gift.
                val remainingPackageNum = result.data.data?.remainingPackageNum ?: 0
                hasBigGift = remainingPackageNum > 0
            }
        }
    }

    /**
     * 内部回调，转接业务层
     */
    private val innerShareCallback = object : ShareCallback {
        override fun onSuccess(channel: ShareChannel) {
            // Only the reporting step depends on the fragment being ready; dismissing the dialog
            // and forwarding the result always happen.
            if (isFragmentReady()) {
                shareViewModel.reportUserShareAction(channel)
            }
            if (activity is BaseActivity) {
                (activity as BaseActivity).dismissLoadingDialog()
            }
            shareCallBack?.onSuccess(channel)
        }

        override fun onCancel() {
            if (activity is BaseActivity) {
                (activity as BaseActivity).dismissLoadingDialog()
            }
            shareCallBack?.onCancel()
        }

        override fun onError(channel: ShareChannel, errorCode: Int) {
            if (activity is BaseActivity) {
                (activity as BaseActivity).dismissLoadingDialog()
            }
            shareCallBack?.onError(channel, errorCode)
        }
    }

    /**
     * 各渠道数据处理
     */
    override fun onItemClick(channel: ShareChannel?, isCopyLink: Boolean) {
        val hostActivity = activity ?: return
        // A cached link shares right away without showing a loading indicator.
        if (generatedLink.isNotEmpty()) {
            doShare(channel, isCopyLink)
            return
        }

        // Both `deeplink` and `source` are required; if either is missing, the tap is ignored.
        val shareUrl = deeplink ?: return
        val source = source ?: return
        showLoading()
        // On success the link is cached and the share continues. A failure only hides the loading
        // indicator, and taps before any success each start a new request.
        shareViewModel.getShareLink(hostActivity, shareUrl, source, null, null).observe(viewLifecycleOwner) {
            dismissLoading()
            if (it is ApiResult.Success) {
                generatedLink = it.data
                doShare(channel, isCopyLink)
            }
        }
    }

    /**
     * Stores the outer callback that `innerShareCallback` forwards to; passing `null` stops
     * forwarding.
     */
    override fun setShareCallBack(shareCallBack: ShareCallback?) {
        this.shareCallBack = shareCallBack
    }
}
