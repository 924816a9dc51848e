/*
 * Binds one avatar frame to a grid cell. The preview view gets the frame's preview URL plus an
 * Intent of frame resource extras. For the signed-in user's own frames, the cell also shows an
 * in-use or use state with the expiry text. Taps on that use area go through
 * UseButtonClickListener, which hands the frame to the ProfileFragment passed in as
 * avatarFrameItemListener. Each ProfileAvatarFrameViewBinder holder registers its own instance of
 * this binder.
 */
package com.lanlatix.weparty.profile.userprofile.view.frame

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.effect.dynamic.AnimExtraConfig
import app.profile.binding.ItemEffectLayoutBinding
import app.ui.visibility.gone
import app.ui.visibility.visible
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.effect.EffectPreview.Companion.setUrlWithDefaults
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.GoodUseStatus
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.profile.ProfileFragment
import profile.adapter.ProfileAvatarFrameItemData
import resource.color as getColor
import resource.getString

/**
 * userId goes into every preview Intent as "uid". fragmentManager may be null and is passed to
 * setUrlWithDefaults as it is.
 */
class AvatarFrameItemViewBinder(
    private val userId: Long,
    val avatarFrameItemListener: ProfileFragment,
    private val fragmentManager: FragmentManager?
) : ItemViewBinder<ProfileAvatarFrameItemData, BindingViewHolder<ItemEffectLayoutBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemEffectLayoutBinding> {
        return BindingViewHolder(ItemEffectLayoutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemEffectLayoutBinding>, item: ProfileAvatarFrameItemData) {
        holder.binding.apply {
            // The preview gets the frame's data only through these Intent extras, which are keyed
            // by plain strings, so the key names have to match whatever reads them.
            effectView.setUrlWithDefaults(item.frame.previewUrl, intent = Intent().apply {
                // An empty url falls back to dynamicResourceUrl. For example, a url of "" sends
                // dynamicResourceUrl, while a non-empty url is sent as it is even when
                // dynamicResourceUrl is also set.
                putExtra("resUrl", item.frame.url.ifEmpty { item.frame.dynamicResourceUrl })
                putExtra("newdynamicResourceUrl", item.frame.newDynamicResourceUrl)
                putExtra("new_anim_type", item.frame.newAnimType)
                // goodsType is fixed to the FRAME type because this binder is registered only for
                // frame items.
                putExtra("goodsType", StoreGoodType.FRAME.type)
                putExtra("uid", userId)
                putExtra("validPeriod", item.frame.expireTime)
                putExtra("scaleRatio", item.frame.scaleRatio)
            }, fragmentManager = fragmentManager, animExtraConfig = AnimExtraConfig(-1))
        }
        // Only the owner of the frame gets the use button and remaining time
        if (item.frame.uid != ProfileModule.getSelfUid()) {
            holder.binding.titleText.visibility = View.GONE
            holder.binding.layout.visibility = View.GONE
        } else {
            // Only a status equal to GoodUseStatus.IN_USE.status shows the highlighted in-use look
            // with the icon; any other status value shows the plain use state with white text.
            if (item.frame.status == GoodUseStatus.IN_USE.status) {
                holder.binding.layout.setBackgroundResource(R.drawable.profile_using_bg)
                holder.binding.subtitleText.text = getString(com.lanlatix.weparty.R.string.common_using)
                holder.binding.iconImage.visible()
                holder.binding.subtitleText.setTextColor(getColor(com.lanlatix.frame.commonui.R.color.color_app_main))
            } else {
                holder.binding.layout.setBackgroundResource(R.drawable.profile_use_bg)
                holder.binding.iconImage.gone()
                holder.binding.subtitleText.text = getString(com.lanlatix.weparty.R.string.common_use)
                holder.binding.subtitleText.setTextColor(getColor(com.lanlatix.weparty.R.color.white))
            }
            // The expiry text comes from the frame's getExpireText and is shown only in the owner
            // branch.
            holder.binding.titleText.text = item.frame.getExpireText()
            // The listener is set again on each owner bind, so a recycled cell reports the frame
            // it shows now rather than an earlier one.
            holder.binding.layout.setOnClickListener(UseButtonClickListener(this@AvatarFrameItemViewBinder, item))
        }
    }
}
