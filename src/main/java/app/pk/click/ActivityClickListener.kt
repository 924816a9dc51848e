package app.pk.click

import android.view.View
import app.ui.visibility.findActivity

/**
 * Click listener that opens the holder's rule page in the clicked view's activity.
 */
class ActivityClickListener(
    @JvmField val holder: RoomActivityBannerAdapter.WorldCupViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // When the view's context resolves to no activity, the click does nothing and no rule page
        // opens.
        v.findActivity()?.let { RoomActivityBannerAdapter.WorldCupViewHolder.openRulePage(it) }
    }
}
