package invite.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding5.SvgaItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R
import app.share.ShareChannelResources
import com.lanlatix.weparty.operation.invite.comp.BigSupportInviteShareComp
import com.lanlatix.weparty.share.data.ShareItemData
import com.opensource.svgaplayer.WenextSvgaView
import resource.ResourceUtils

/**
 * The share channels of the big-supporter invite page: one cell a channel (or copy link), a quarter of the
 * screen wide, dimmed until the page's invite state has loaded; a tap asks [comp] to share or copy the link.
 * The holders are kept so the page can restart their glow when it resumes.
 */
class BigSupportInviteShareAdapter(
    private val screenWidth: Int,
    private val comp: BigSupportInviteShareComp,
) : ItemViewBinder<ShareItemData, BindingViewHolder<SvgaItemBinding>>() {

    val holders = LinkedHashSet<BindingViewHolder<SvgaItemBinding>>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<SvgaItemBinding> {
        val root = inflater.inflate(com.lanlatix.weparty.operation.R.layout.layout_big_support_invite_share_item, parent, false)
        val binding = SvgaItemBinding(
            root as ConstraintLayout,
            root.findViewById<AppCompatImageView>(com.lanlatix.weparty.operation.R.id.iv_share_ic),
            root.findViewById<WenextSvgaView>(com.lanlatix.weparty.operation.R.id.svga_bg),
            root.findViewById<AppCompatTextView>(com.lanlatix.weparty.operation.R.id.share_tv),
        )
        root.layoutParams = root.layoutParams.apply { width = screenWidth / 4 }
        return BindingViewHolder(binding).also { holders += it }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SvgaItemBinding>, item: ShareItemData) {
        val binding = holder.binding
        val channel = item.shareChannel
        if (item.isCopyLink || channel == null) {
            binding.iconView.setImageResource(R.drawable.share_copy_link_ic)
            binding.nameText.text = ResourceUtils.getString(R.string.share_copy_link)
        } else {
            binding.iconView.setImageResource(ShareChannelResources.getShareIcon(channel))
            binding.nameText.text = ShareChannelResources.getShareLabel(channel)
        }
        binding.rootView.alpha = if (item.shareEnable) 1f else 0.5f
        binding.rootView.isEnabled = item.shareEnable
        binding.rootView.setOnClickListener { comp.clickShare(channel, item.isCopyLink) }
    }
}
