/*
 * When the avatar is tapped, sends the uid of the user in the captured record to the host
 * delegate's dialog.
 */
package invite.share.adapter

import android.view.View
import app.invite.reward.RewardRecord

class RecordAvatarClickListener(
    val host: InviteRecordDelegate,
    val record: RewardRecord,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        host.listener.onAvatarClick(record.data.uid)
    }
}
