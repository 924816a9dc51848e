package brilelio.invite

import android.view.View
import com.lanlatix.weparty.room.R
import toast.ToastUtils

/**
 * The invite button while its friend's invite cooldown runs: a click only says to wait.
 */
class DisabledClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ToastUtils.showToast(R.string.toast_guard_treasure_invite_interval_limit)
    }
}
