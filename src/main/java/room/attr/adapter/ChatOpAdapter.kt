/*
 * Binds each room chat operation item to a single text view in a multitype list, styling it by
 * selection state and list position. onCreateViewHolder inflates the TextOnlyBinding2 layout
 * without attaching it to the parent; onBindViewHolder then sets color, background, padding and
 * label, and sends clicks back to the RoomChatSwitchFragment given to the constructor.
 */
package room.attr.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.TextOnlyBinding2
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.setting.RoomChatSwitchFragment
import app.chat.message.RoomChatOpItem
import com.lanlatix.weparty.room.chat.data.ChatOperate
import resource.ResourceUtils
import com.lanlatix.frame.commonui.R as CommonuiR
import com.lanlatix.weparty.R as AppR

class ChatOpAdapter(val listener: RoomChatSwitchFragment) :
    ItemViewBinder<RoomChatOpItem, ChatOpAdapter.ChatOpViewHolder>() {

    inner class ChatOpViewHolder(binding: TextOnlyBinding2) : BindingViewHolder<TextOnlyBinding2>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChatOpViewHolder {
        val binding = TextOnlyBinding2.inflate(inflater, parent, false)
        return ChatOpViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChatOpViewHolder, item: RoomChatOpItem) {
        with(holder) {
            // Both branches set a color so that a recycled view never keeps the color of the item
            // it showed before.
            if (item.selected) binding.root.setTextColor(ResourceUtils.getColor(AppR.color.color_FFFE6063))
            else binding.root.setTextColor(ResourceUtils.getColor(AppR.color.color_FF2F3033))
            // The first row gets the top background and 26dp of top padding, while every other row
            // gets the normal background with 18dp above and below.
            if (absoluteAdapterPosition == 0) {
                binding.root.background = (ResourceUtils.getDrawable(CommonuiR.drawable.commonui_text_action_top))
                binding.root.setPadding(0, ScreenUtil.dpToPx(26f), 0, ScreenUtil.dpToPx(18f))
            } else {
                binding.root.background = (ResourceUtils.getDrawable(CommonuiR.drawable.commonui_text_action_normal))
                binding.root.setPadding(0, ScreenUtil.dpToPx(18f), 0, ScreenUtil.dpToPx(18f))
            }
            // Any operation other than the three listed here gets an empty label.
            binding.root.text = when (item.op) {
                ChatOperate.ROOM_OPEN -> ResourceUtils.getString(R.string.room_open_chat_for_all)
                ChatOperate.ROOM_CLOSE -> ResourceUtils.getString(R.string.room_close_chat)
                ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN -> ResourceUtils.getString(R.string.room_open_chat_for_mic_and_admin)
                else -> ""
            }
            // The listener is set again on every bind so that a click reports the item the row
            // shows now.
            binding.root.setOnClickListener {
                listener.onRoomChatOpItemClick(item)
            }
        }
    }
}
