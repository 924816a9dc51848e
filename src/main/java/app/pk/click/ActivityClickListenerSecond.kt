package app.pk.click

import android.view.View
import app.ui.visibility.findActivity

/**
 * Click listener that opens the holder's rule page in the clicked view's activity.
 */
class ActivityClickListenerSecond(
    @JvmField val holder: RoomActivityBannerAdapter.WorldCupViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Opens the rule page only when an activity is found from the clicked view; otherwise
        // ignores the click.
        v.findActivity()?.let { RoomActivityBannerAdapter.WorldCupViewHolder.openRulePage(it) }
    }
}
