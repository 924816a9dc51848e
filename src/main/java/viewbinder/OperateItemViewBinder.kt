package viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.operate.OperateItem
import com.lanlatix.weparty.room.micseat.operate.OperateItemListener

/**
 * One option of the empty-seat operate sheets: shows the item's title and hands a tap on the row to
 * the sheet, which branches on the item's subtype.
 */
class OperateItemViewBinder(private val listener: OperateItemListener) :
    ItemViewBinder<OperateItem, OperateItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val holder = ViewHolder(inflater.inflate(R.layout.item_operate, parent, false) as TextView)
        // The item is read at tap time, so a recycled row reports the option it shows now.
        holder.itemView.setOnClickListener { holder.item?.let { listener.onOperateItemClick(it) } }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OperateItem) {
        holder.item = item
        holder.title.setText(item.titleRes)
    }

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title) {
        var item: OperateItem? = null
    }
}
