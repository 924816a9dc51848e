package app.pk.click

import android.view.View
import app.ui.visibility.findActivity

/**
 * Click listener that opens the holder's rule page in the clicked view's activity.
 */
class ActivityClickListenerAlt(
    @JvmField val holder: RoomActivityBannerAdapter.WorldCupViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A view without a reachable activity makes this click a no-op, so no rule page opens.
        v.findActivity()?.let { RoomActivityBannerAdapter.WorldCupViewHolder.openRulePage(it) }
    }
}
