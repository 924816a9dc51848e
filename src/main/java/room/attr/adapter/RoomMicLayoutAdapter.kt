/*
 * Renders each mic layout option as a card with a fixed banner, a title and icon chosen by
 * data.layout, and a status strip styled by data.selected. Each bind attaches a new
 * RoomMicItemClickListener. That listener hands the item to the RoomMicLayoutSelectFragment passed
 * in as listener through onRoomMicLayoutItemClick.
 */
package room.attr.adapter

import app.ui.binding3.ProfileCardBinding3
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.setLeftDrawable
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.setting.RoomMicLayoutSelectFragment
import room.notify.RoomMicLayoutItemData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import resource.ResourceUtils.getColor
import resource.ResourceUtils.getString

class RoomMicLayoutAdapter(val listener: RoomMicLayoutSelectFragment) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ProfileCardBinding3.inflate(inflater, parent, false)
        return RoomMicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as RoomMicViewHolder
        // Items must be RoomMicLayoutItemData; any other type makes this cast throw.
        val data = item as RoomMicLayoutItemData
        viewHolder.binding.run {
            bannerImage.setActualImageResource(R.drawable.room_mic_select_bg)
            // Only the two listed modes set a title and icon. For any other mode, both keep
            // whatever this view showed last.
            when (data.layout) {
                RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                    titleText.text = getString(R.string.room_13_people)
                    iconImage.setImageResource(R.drawable.room_mic_13_ic)
                }
                RoomMicMode.ROOM_MIC_8_LAYOUT -> {
                    titleText.text = getString(R.string.room_9_people)
                    iconImage.setImageResource(R.drawable.room_mic_9_ic)
                }
                else -> {}
            }
            val isSelected = data.selected
            contentLayout.run {
                // Both branches make the strip visible with white text. They differ in the
                // background drawable, the left icon and the using/use label.
                if(isSelected) {
                    visibility = View.VISIBLE
                    setBackgroundResource(com.lanlatix.weparty.R.drawable.common_theme_using_bg)
                    subtitleText.setLeftDrawable(com.lanlatix.weparty.R.drawable.common_theme_using_left_ic)
                    subtitleText.text = getString(R.string.room_theme_using)
                    subtitleText.setTextColor(getColor(com.lanlatix.weparty.R.color.color_FFFFFF))
                } else {
                    visibility = View.VISIBLE
                    setBackgroundResource(com.lanlatix.weparty.R.drawable.common_theme_use_bg)
                    // Clears the left icon that an earlier selected binding may have left on this
                    // recycled view.
                    subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    subtitleText.text = getString(R.string.room_theme_use)
                    subtitleText.setTextColor(getColor(com.lanlatix.weparty.R.color.color_FFFFFF))
                }
            }

            // The click listener is replaced on each bind, so a click always reports the item this
            // holder currently shows.
            rootView.setOnClickListener(RoomMicItemClickListener(this@RoomMicLayoutAdapter, data))
        }
    }

    inner class RoomMicViewHolder(binding: ProfileCardBinding3) : BindingViewHolder<ProfileCardBinding3>(binding)

}
