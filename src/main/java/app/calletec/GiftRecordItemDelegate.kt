/*
 * Binds one gift record row of a multi-type list: onCreateViewHolder inflates the row layout into
 * a BindingViewHolder, and onBindViewHolder fills it without reading the item, showing the avatar
 * URL from ProfileModule.getSelfInfo() and clearing the description.
 */
package app.calletec

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.roomtask.help.GiftRecordItemData
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.LayoutTaskGiftRecordItemBinding

internal class GiftRecordItemDelegate : ItemViewBinder<GiftRecordItemData, BindingViewHolder<LayoutTaskGiftRecordItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutTaskGiftRecordItemBinding>, item: GiftRecordItemData) {
        // getSelfInfo() is nullable, and when it returns null the safe call passes null to
        // setImageUrl. Every row gets the same avatar.
        holder.binding.ivAvatar.setImageUrl(ProfileModule.getSelfInfo()?.url)
        // 礼物描述没有可绑定的数据，绑定时清空
        val giftDescView = holder.binding.tvGiftDesc
        giftDescView.text = null
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): BindingViewHolder<LayoutTaskGiftRecordItemBinding> {
        return BindingViewHolder(
            LayoutTaskGiftRecordItemBinding.inflate(
                inflater, parent, false
            )
        )
    }
}
