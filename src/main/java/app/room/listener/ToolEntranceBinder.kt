/*
 * Binds activity tool entries into a cell with a network-loaded icon and a name. Each cell gets
 * the same quarter-row width as the play-center entrances. An entry's enable flag decides both how
 * its label looks and whether the cell responds to taps.
 */
package app.room.listener

import app.ui.binding3.NetworkItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.playcenter.RoomPlayCenterPanelFragment
import room.playcenter.item.RoomActivityToolEntrance

/**
 * 房间活动工具面板item绑定
 */
class ToolEntranceBinder(val fragment: RoomPlayCenterPanelFragment) : ItemViewBinder<RoomActivityToolEntrance, ToolEntranceBinder.ToolEntranceHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ToolEntranceHolder {
        val binding = NetworkItemBinding.inflate(inflater, parent, false)
        return ToolEntranceHolder(binding)
    }

    override fun onBindViewHolder(holder: ToolEntranceHolder, item: RoomActivityToolEntrance) {
        val binding = holder.binding
        binding.imageView.setImageUrl(item.icon)
        binding.textView.text = item.name
        // Disabled entries keep their icon at full opacity; only the label is dimmed to half.
        if (item.enable) {
            binding.textView.alpha = 1f
        } else {
            binding.textView.alpha = 0.5f
        }
        val rootView = binding.rootView
        val lp = rootView.layoutParams

        // Entrance width is shared with the play center entrances and computed once
        var entranceWidth: Float = PlayCenterEntranceBinder.entranceWidth
        // Reads and writes the width cached in PlayCenterEntranceBinder's companion with the same
        // formula, so both binders produce identical cell widths.
        if (!(entranceWidth > 0)) {
            val horizontalPadding = resource.ResourceUtils.getDimension(R.dimen.room_play_center_entrance_horizontal_padding)
            entranceWidth = ((ScreenUtil.getScreenWidth() - horizontalPadding * 2) / 4)
            PlayCenterEntranceBinder.entranceWidth = entranceWidth
        }
        lp.width = entranceWidth.toInt()
        rootView.layoutParams = lp
        if (item.enable) {
            rootView.setOnClickListener(EntranceClickListener2(this, item))
        } else {
            // Holders are recycled, so clearing the listener keeps a disabled item from inheriting
            // the listener of an enabled item bound earlier.
            rootView.setOnClickListener(null)
        }
    }

    inner class ToolEntranceHolder(binding: NetworkItemBinding) : BindingViewHolder<NetworkItemBinding>(binding)
}
