package viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.norvovo.binding.PkProgressBinding
import app.ui.visibility.hide
import betting.pk.item.AddBetOtherClickListener
import betting.pk.item.AddBetOwnerClickListener
import betting.pk.item.PkingItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.norvovo.R
import com.lanlatix.weparty.norvovo.data.NorvoVoResult
import resource.ResourceUtils
import tormeren.PKResultItemData

/** An ended team PK: both rooms with their final scores and who won; an avatar tap goes to [clickListener]. */
class PKResultAdapter(val clickListener: PkingItemBinder.AvatarClickCallback?) :
    ItemViewBinder<PKResultItemData, BindingViewHolder<PkProgressBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PkProgressBinding> {
        return BindingViewHolder(PkProgressBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PkProgressBinding>, item: PKResultItemData) {
        val binding = holder.binding
        val data = item.data
        binding.ivBg.setImageResource(R.drawable.betting_pk_pking_bg)
        binding.ivLeft.setImageUrl(data.ownerImg)
        binding.tvNameLeft.text = data.ownerName
        binding.tvIdLeft.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_short_id, data.ownerId)
        binding.ivLeft.setOnClickListener(AddBetOwnerClickListener(this, item))
        binding.ivRight.setImageUrl(data.otherImg)
        binding.tvNameRight.text = data.otherName
        binding.tvIdRight.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_short_id, data.otherId)
        binding.ivRight.setOnClickListener(AddBetOtherClickListener(this, item))
        binding.vProgress.setProgress(data.ownerScore, data.otherScore)
        binding.tvCountDown.text = when (data.pkResultEnum) {
            NorvoVoResult.DRAW -> ResourceUtils.getString(R.string.betting_pk_draw)
            NorvoVoResult.OWNER -> ResourceUtils.getString(R.string.betting_pk_win, data.ownerName)
            NorvoVoResult.OTHER -> ResourceUtils.getString(R.string.betting_pk_win, data.otherName)
        }
        binding.vBetItemsBottom.hide()
        binding.rvBetItemsLeft.hide()
        binding.rvBetItemsRight.hide()
    }
}
