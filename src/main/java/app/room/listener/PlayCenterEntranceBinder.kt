/*
 * Binds play-center entrance items into an avatar-and-text cell: the item's type picks an icon and
 * a label, and every cell gets the same width so four fit per row. The width is cached in the
 * companion object, which all instances share and ToolEntranceBinder also reads and fills, so
 * whichever binder binds first computes it. Taps go through an EntranceClickListener to the
 * fragment passed in the constructor.
 */
package app.room.listener

import app.ui.binding3.AvatarTextBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.playcenter.RoomPlayCenterPanelFragment
import com.lanlatix.weparty.room.playcenter.data.RoomPlayCenterType
import room.playcenter.item.RoomPlayCenterEntrance

/**
 * 房间游乐场入口item绑定
 * PlayCenterEntranceBinder
 */

class PlayCenterEntranceBinder(val fragment: RoomPlayCenterPanelFragment) : ItemViewBinder<RoomPlayCenterEntrance, PlayCenterEntranceBinder.EntranceHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EntranceHolder {
        val binding = AvatarTextBinding.inflate(inflater, parent, false)
        return EntranceHolder(binding)
    }

    override fun onBindViewHolder(holder: EntranceHolder, item: RoomPlayCenterEntrance) {
        val binding = holder.binding
        // Neither when expression has an else branch, so each must cover every RoomPlayCenterType
        // value. Adding a type needs a branch here and in the label mapping below, or the code
        // will not compile.
        binding.iconView.setImageResource(
            when (item.type) {
                RoomPlayCenterType.STORE -> R.drawable.room_play_center_store_ic
                RoomPlayCenterType.LOVE_STORE -> R.drawable.room_play_center_love_store_ic
                RoomPlayCenterType.BACKPACK -> R.drawable.room_play_center_backpack_ic
                RoomPlayCenterType.RED_PACKET -> R.drawable.room_play_center_red_packet_ic
                RoomPlayCenterType.ROULETTE -> R.drawable.room_play_center_roulette_ic
                RoomPlayCenterType.PK -> R.drawable.room_play_center_pk_ic
                RoomPlayCenterType.MIC_PK -> R.drawable.room_play_center_mic_pk_ic
                RoomPlayCenterType.SUPER_GIFT -> R.drawable.room_play_center_super_gift_ic
                RoomPlayCenterType.GUARD_TREASURE -> R.drawable.room_play_center_guard_treasure_ic
                RoomPlayCenterType.MUSIC -> R.drawable.room_play_center_music_ic
                RoomPlayCenterType.GLOBAL_ROOM_BROADCAST -> R.drawable.room_play_center_global_broadcast
                RoomPlayCenterType.BETTING_PK -> R.drawable.room_play_center_betting_pk_ic
                // This icon and its label come from the com.lanlatix.weparty.R resources, not from
                // the room module's R.
                RoomPlayCenterType.TEEN_PATTI -> com.lanlatix.weparty.R.drawable.common_teen_patti_ic
                RoomPlayCenterType.HELP_LIST -> R.drawable.room_play_center_help_list_ic
            }
        )
        binding.textView.text = resource.ResourceUtils.getString(
            when (item.type) {
                RoomPlayCenterType.STORE -> R.string.room_store
                RoomPlayCenterType.LOVE_STORE -> R.string.room_love_store
                RoomPlayCenterType.BACKPACK -> R.string.room_backpack
                RoomPlayCenterType.RED_PACKET -> R.string.room_red_package
                RoomPlayCenterType.ROULETTE -> R.string.room_roulette
                RoomPlayCenterType.PK -> R.string.room_pk
                RoomPlayCenterType.MIC_PK -> R.string.room_mic_pk
                RoomPlayCenterType.SUPER_GIFT -> R.string.room_super_gift
                RoomPlayCenterType.GUARD_TREASURE -> R.string.room_guard_treasure
                RoomPlayCenterType.MUSIC -> R.string.room_music
                RoomPlayCenterType.GLOBAL_ROOM_BROADCAST -> R.string.room_vehicle_effect_set
                RoomPlayCenterType.BETTING_PK -> R.string.room_betting_pk
                RoomPlayCenterType.TEEN_PATTI -> com.lanlatix.weparty.R.string.common_teen_patti
                RoomPlayCenterType.HELP_LIST -> R.string.room_help_list
            }
        )
        val rootView = binding.rootView
        val lp = rootView.layoutParams

        // Four entrances per row, computed once from the screen width
        var entranceWidth: Float = PlayCenterEntranceStaticData.entranceWidth
        // The negated check treats 0, negative values and NaN as not yet computed. For example, a
        // screen width of 1080 and padding of 20 give (1080 - 40) / 4 = 260. A result such as
        // 259.75 is truncated to 259 by toInt below.
        if (!(entranceWidth > 0)) {
            val horizontalPadding = resource.ResourceUtils.getDimension(R.dimen.room_play_center_entrance_horizontal_padding)
            entranceWidth = ((ScreenUtil.getScreenWidth() - horizontalPadding * 2) / 4)
            PlayCenterEntranceStaticData.entranceWidth = entranceWidth
        }
        lp.width = entranceWidth.toInt()
        // Assigning the params back, rather than only mutating them, makes the view pick up the
        // new width.
        rootView.layoutParams = lp
        // A new listener is made on every bind, so a recycled holder always reports the item it
        // currently shows.
        rootView.setOnClickListener(EntranceClickListener(this, item))
    }

    inner class EntranceHolder(binding: AvatarTextBinding) : BindingViewHolder<AvatarTextBinding>(binding)

    companion object PlayCenterEntranceStaticData {
        /**
         * Zero means the width is not computed yet. Both entrance binders fill it on their first
         * bind.
         */
        var entranceWidth: Float = 0.toFloat()
    }
}
