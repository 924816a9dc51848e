/*
 * On click, hands the bound medal to the profile view's item click listener; with no listener set,
 * nothing happens.
 */
package medal

import android.view.View
import com.lanlatix.weparty.module.medal.view.MedalProfileView

class MedalClickListener(
    val profileView: MedalProfileView,
    val medal: MedalInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        val medalViewSize = MedalProfileView.DEFAULT_SIZE
        profileView.onItemClickListener?.onItemClick(medal)
    }
}
