/*
 * Forwards a tap on an invite button to the adapter's dialog, passing the user captured when the
 * listener was made.
 */
package brilelio.invite

import android.view.View
import com.lanlatix.weparty.module.profile.data.UserInfo

// 为邀请按钮点击事件
class InviteClickListener(
    private val adapter: InviteMemberAdapter,
    private val info: UserInfo,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.dialog.onInviteClick(info)
    }
}
