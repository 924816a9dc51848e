/*
 * Binds the SVIP gift header. It shows the medal for the item's count, used as an SVIP level, and
 * a description naming that level. Clicks on the row go through SvipRedirectClickListener to the
 * SVIP web page for the same level.
 */
package app.gift.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding11.GiftSvipHeaderBinding
import app.ui.visibility.applyGradientOnLayout
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.gift.header.GiftHeaderItem
import com.lanlatix.weparty.module.level.LevelModule
import resource.ResourceUtils

class SvipGiftHeaderBinder :
    ItemViewBinder<GiftHeaderItem.CountItem, BindingViewHolder<GiftSvipHeaderBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GiftSvipHeaderBinding> {
        val binding = GiftSvipHeaderBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        // The gradient is applied once per inflated view, because holders are reused across binds
        // and only the text changes afterwards.
        binding.tvContent.applyGradientOnLayout(
            colors = listOf(
                ResourceUtils.getColor(R.color.color_FFD8C292),
                ResourceUtils.getColor(R.color.color_FFFFF7D5),
                ResourceUtils.getColor(R.color.color_FFFFFF)
            ),
            positions = listOf(0f, 0.5f, 1f)
        )
        return holder
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<GiftSvipHeaderBinding>,
        item: GiftHeaderItem.CountItem
    ) {
        val binding = holder.binding
        // The item's count serves as the SVIP level for the badge lookup, the level name and the
        // redirect.
        val level = item.count
        val levelBadge = LevelModule.getLevelBadge(level)
        binding.imgEffect.setImageUrl(levelBadge?.getMedalUrl())
        val levelName = ResourceUtils.getString(R.string.common_svip_compact, level)
        binding.tvContent.text = ResourceUtils.getString(R.string.svip_gift_header_desc, levelName)
        binding.apply {
            // A new listener is set on every bind, so a recycled holder redirects with the level
            // of the item now bound rather than the level it was first created for.
            root.setOnClickListener(
                SvipRedirectClickListener(this@SvipGiftHeaderBinder, this, level)
            )
        }
    }
}
