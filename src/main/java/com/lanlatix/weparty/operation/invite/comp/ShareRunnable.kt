/*
 * Deferred fetch step of clickShare. It requests share link data from the view model, caches it on
 * the component, then calls shareLink. On failure it shows an error toast.
 */
package com.lanlatix.weparty.operation.invite.comp

import toast.ToastUtils
import app.common.base.Result2
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.share.data.ShareChannel

class ShareRunnable(
    private val comp: BigSupportInviteShareComp,
    private val channel: ShareChannel?,
    private val isCopyLink: Boolean
) : Runnable {
    override fun run() {
        val ownerProducer = comp.activity ?: return
        val viewModel = comp.viewModelLazy.value
        // needCode is false only when remainingPackageNum is 0. Any other count, such as 3, or a
        // missing state gives true.
        val needCode = viewModel.inviteStateLiveData.value?.let {
            it.remainingPackageNum == 0
        }?.not() ?: true
        // A null channel is requested as SYSTEM. The data is stored before shareLink so its checks
        // pass.
        viewModel.getShareLink(ownerProducer, needCode, channel ?: ShareChannel.SYSTEM).observe(comp) {
            (ownerProducer as? BaseActivity)?.dismissLoadingDialog()
            if (it is Result2.Success) {
                comp.inviteInfo = it.data
                comp.shareLink(channel, isCopyLink)
            } else ToastUtils.showError(it)
        }
    }
}
