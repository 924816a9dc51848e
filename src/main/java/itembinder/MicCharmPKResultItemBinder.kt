package itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.game.databinding.ItemMicCharmPkResultBinding
import com.lanlatix.weparty.module.game.data.MicBelteRexResult

/**
 * One user in the mic charm PK ranking (MicBelteRexResultDialog): place, avatar, name and the
 * diamonds received.
 */
class MicCharmPKResultItemBinder : ItemViewBinder<MicBelteRexResult, MicCharmPKResultItemBinder.ViewHolder>() {

    class ViewHolder(binding: ItemMicCharmPkResultBinding) : BindingViewHolder<ItemMicCharmPkResultBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemMicCharmPkResultBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MicBelteRexResult) {
        holder.binding.run {
            rankTv.text = item.rank.toString()
            avatarIv.setImageUrl(item.user.url)
            nameTv.setUser(item.user)
            diamondsTv.text = item.diamonds.toString()
        }
    }
}
