/*
 * Binds the footer item of the cover grid. It sizes the footer's view to the shared column width,
 * and a click on it starts image selection through the owning activity.
 */
package party.cover.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.PartyFooterItem
import com.lanlatix.weparty.party.eidt.SelectPartyCoverActivity
import com.lanlatix.weparty.party.databinding.ItemPartyAddCoverBinding as AddCoverBinding
import resource.ResourceUtils

class AddCoverAdapter(
        val listener: SelectPartyCoverActivity
) : ItemViewBinder<PartyFooterItem, BindingViewHolder<AddCoverBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<AddCoverBinding> {

        return BindingViewHolder(AddCoverBinding.bind(inflater.inflate(R.layout.item_party_add_cover, parent, false)))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AddCoverBinding>, item: PartyFooterItem) {
        //修正宽度
        var lp = holder.binding.rootView.layoutParams
        // The width is computed once and stored on CoverAdapter, so both item types agree and
        // later binds reuse it. For a 1080 px screen, 16 px padding and 10 px spacing: (1080 - 32
        // - 30) / 2 = 509 px.
        if (!(CoverAdapter.cachedItemWidth > 0f)) {
            val padding = ResourceUtils.dimension(R.dimen.party_cover_list_padding_horizontal)
            val space = ResourceUtils.dimension(R.dimen.party_cover_list_item_space)
            val screenWidth = ScreenUtil.getScreenWidth().toFloat()
            CoverAdapter.cachedItemWidth = (screenWidth - padding * 2f - space * 3f) / 2f
        }
        lp.width = CoverAdapter.cachedItemWidth.toInt()
        // Reassigning the params makes the view lay out with the new width.
        holder.binding.rootView.layoutParams = lp

        //支持点击
        holder.binding.let { binding ->
            binding.rootView.setOnClickListener(AddCoverClickListener(this))
        }
    }

}
