/*
 * Passes the clicked rank item to the layout's onClickListener; when that is null, the click does
 * nothing.
 */
package rank.header

import android.view.View
import app.rank.data.RankListItem
import com.lanlatix.weparty.rank.ranklist.view.RankHeaderTopLayout

class RankHeaderClickListener(
    val layout: RankHeaderTopLayout,
    val item: RankListItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        layout.onClickListener?.invoke(item)
    }
}
