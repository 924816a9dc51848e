/*
 * Binds one ring into an effect-preview cell. The preview gets the ring's preview image and an
 * Intent carrying resource URLs, the animation type and the ring goods type, together with the
 * fragment manager. The cell then branches on ownership. For another user's ring, the days label,
 * background and click listener are cleared. For the user's own ring, it shows the remaining days
 * and a background. It shows the container only when either resource URL ends in ".svga", and
 * attaches RingReviewClickListener.
 */
package com.lanlatix.weparty.profile.userprofile.view.ring

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.effect.dynamic.AnimExtraConfig
import app.profile.binding.EffectPreviewBinding
import com.lanlatix.weparty.effect.EffectPreview.Companion.setUrlWithDefaults
import resource.ResourceUtils
import app.ui.visibility.setVisible
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.profile.R
import profile.adapter.ProfileRingItemData

internal class RingItemViewBinder(
    private val fragmentManager: FragmentManager
) : ItemViewBinder<ProfileRingItemData, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = EffectPreviewBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ProfileRingItemData
    ) {
        // The cast relies on onCreateViewHolder always returning a BindingViewHolder of
        // EffectPreviewBinding.
        val viewHolder = holder as BindingViewHolder<EffectPreviewBinding>
        val binding = viewHolder.binding
        val effectPreview = binding.effectPreview
        effectPreview.setUrlWithDefaults(
            item.ring.previewUrl,
            intent = Intent().apply {
                // When dynamicResourceUrl is empty, url is sent instead. For example, "" and
                // "a.svga" give "a.svga".
                putExtra("dynamicResourceUrl", item.ring.dynamicResourceUrl.ifEmpty { item.ring.url })
                putExtra("newdynamicResourceUrl", item.ring.newDynamicResourceUrl)
                putExtra("new_anim_type", item.ring.newAnimType)
                // goodsType marks the previewed resource as a ring for whatever reads this Intent.
                putExtra("goodsType", StoreGoodType.RING.type)
            },
            fragmentManager = fragmentManager,
            animExtraConfig = AnimExtraConfig(-1)
        )
        // Holders are recycled, so both branches set the label visibility, background, container
        // visibility and click listener. This keeps state from a previous item from carrying over.
        if (item.ring.uid != ProfileModule.getSelfUid()) {
            binding.tvPreview.isVisible = false
            binding.container.setBackgroundResource(0)
            binding.container.setVisible(true)
            binding.container.setOnClickListener(null)
        } else {
            binding.tvPreview.isVisible = true
            // Multiplying by 1000L makes the product a Long, so an expireTime of 86400 becomes
            // 86,400,000 without Int overflow.
            binding.tvPreview.text = ResourceUtils.getString(
                com.lanlatix.frame.commonui.R.string.commonui_days,
                DateTimeUtils.toDaysCeil(item.ring.expireTime * 1000L)
            )
            binding.container.setBackgroundResource(R.drawable.profile_use_bg)
            // Passing 0 for all four sides removes every compound drawable from tvName.
            binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            // The check button is only shown for SVGA animations
            binding.container.setVisible(
                !item.ring.dynamicResourceUrl.isNullOrEmpty() && item.ring.dynamicResourceUrl.endsWith(
                    ".svga"
                ) || !item.ring.url.isNullOrEmpty() && item.ring.url.endsWith(".svga")
            )
            // Because && binds tighter than ||, a dynamicResourceUrl of "x.mp4" with a url of
            // "y.svga" still shows the container. The listener is attached even when the container
            // is hidden.
            binding.container.setOnClickListener(RingReviewClickListener(item))
        }
    }
}
