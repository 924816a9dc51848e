/*
 * Binds one on/off row for a room effect setting. The title comes from the item's config type and
 * the switch mirrors its open flag. A RoomEffectSwitchChangeListener built on each bind reports
 * toggles back to the RoomEffectSwitchDialog through onSwitchChanged.
 */
package room.attr.adapter

import app.room.model2.RoomConfigSwitchData
import app.ui.binding3.SwitchRowBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.setting.RoomEffectSwitchDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import resource.ResourceUtils.getString

class RoomEffectSwitchAdapter(val listener: RoomEffectSwitchDialog) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SwitchRowBinding.inflate(inflater, parent, false)
        return RoomEffectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val roomEffectViewHolder = holder as RoomEffectViewHolder
        // Items must be RoomConfigSwitchData; any other type makes this cast throw.
        val data = item as RoomConfigSwitchData
        roomEffectViewHolder.binding.run {
            when (data.configType) {
                // Only the decoration config gets a title. Every other type gets an empty string,
                // so a recycled row drops its previous title.
                GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG -> titleText.text = getString(R.string.room_decoration)
                else -> titleText.text = ""
            }

            // The checked state is set before the new listener is attached, and that listener
            // ignores changes not marked as user actions.
            switchButton.isChecked = data.open
            switchButton.setCheckChangedListener(RoomEffectSwitchChangeListener(this@RoomEffectSwitchAdapter, data))
        }
    }

    inner class RoomEffectViewHolder(binding: SwitchRowBinding) : BindingViewHolder<SwitchRowBinding>(binding)

    interface OnSwitchChangedListener {
        fun onSwitchChanged(configType: GlobalConfigType, isOn: Boolean)
    }

}
