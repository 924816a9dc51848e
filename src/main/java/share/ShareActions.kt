package share

import androidx.fragment.app.FragmentActivity
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.share.data.ShareChannel
import invite.data.InviteConfigRes
import invite.InviteRewardData
import invite.data.ShowInviteRebateRes

/**
 * 分享功能：生成分享链接、上报分享行为、邀请配置与返利入口（ShareModule.observeState 返回）。
 */
interface ShareActions {
    fun getShareLink(
        activity: FragmentActivity,
        deeplink: String,
        source: String,
        desc: String?,
        imageUrl: String?
    ): SingleEventLiveData<Result2<String>>

    fun reportUserShareAction(channel: ShareChannel)

    fun getSupportInviteConfig(): SingleEventLiveData<Result2<SocketResponse<InviteConfigRes>>>

    fun isShowInviteRebate(): SingleEventLiveData<Result2<SocketResponse<ShowInviteRebateRes>>>

    /** Whether the invite reward entry shows, and for a big-rich user. */
    fun observeShareInfo(): SingleEventLiveData<Result2<SocketResponse<InviteRewardData>>>
}
