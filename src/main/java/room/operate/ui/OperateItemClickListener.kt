/*
 * Reports a row click to the adapter's dialog as an OperateItemListener, using the holder's
 * current item; clicks before any bind are ignored.
 */
package room.operate.ui

import android.view.View
import com.lanlatix.weparty.room.micseat.operate.OperateItemListener

class OperateItemClickListener(
    private val viewHolder: OperateItemAdapter.OperateItemViewHolder,
    private val adapter: OperateItemAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewHolder.item?.let {
            (adapter.dialog as OperateItemListener).onOperateItemClick(it)
        }
    }
}
