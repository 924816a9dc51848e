package app.gift.instruction

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.databinding.GiftItemInstructionBinding
import com.lanlatix.weparty.module.gift.data.GiftInstruction
import locale.LocaleHolder

class GiftInstructionBinder : ItemViewBinder<GiftInstruction, BindingViewHolder<GiftItemInstructionBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GiftItemInstructionBinding> {
        return BindingViewHolder(GiftItemInstructionBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<GiftItemInstructionBinding>, item: GiftInstruction) {
        holder.binding.icon.setImageUrl(item.getIconBy(LocaleHolder.manager?.languageCode))
        holder.binding.desc.text = item.getDescBy(LocaleHolder.manager?.languageCode)
    }
}
