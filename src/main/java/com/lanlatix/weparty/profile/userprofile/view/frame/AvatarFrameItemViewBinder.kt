package com.lanlatix.weparty.profile.userprofile.view.frame

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.effect.dynamic.AnimExtraConfig
import app.profile.binding.RoomFamilyHolder
import app.ui.visibility.hideView
import app.ui.visibility.showView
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

class AvatarFrameItemViewBinder(
    private val userId: Long,
    val avatarFrameItemListener: ProfileFragment,
    private val fragmentManager: FragmentManager?
) : ItemViewBinder<ProfileAvatarFrameItemData, BindingViewHolder<RoomFamilyHolder>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomFamilyHolder> {
        return BindingViewHolder(RoomFamilyHolder.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RoomFamilyHolder>, item: ProfileAvatarFrameItemData) {
        holder.binding.apply {
            ivEffect.setUrlWithDefaults(item.frame.previewUrl, extras = Intent().apply {
                // An empty url falls back to dynamicResourceUrl, so the preview always receives
                // some resource URL.
                putExtra("resUrl", item.frame.url.ifEmpty { item.frame.dynamicResourceUrl })
                putExtra("newdynamicResourceUrl", item.frame.newDynamicResourceUrl)
                putExtra("new_anim_type", item.frame.newAnimType)
                putExtra("goodsType", StoreGoodType.FRAME.type)
                putExtra("uid", userId)
                putExtra("validPeriod", item.frame.expireTime)
                putExtra("scaleRatio", item.frame.scaleRatio)
            }, fm = fragmentManager, extraConfig = AnimExtraConfig(-1))
        }
        // Only the owner of the frame gets the use button and remaining time
        if (item.frame.uid != ProfileModule.getSelfUid()) {
            holder.binding.tvRemainTime.visibility = View.GONE
            holder.binding.clUse.visibility = View.GONE
        } else {
            // An in-use frame shows the "using" background, icon and main-colour text. Any other
            // status shows the plain "use" style with white text.
            if (item.frame.status == GoodUseStatus.IN_USE.status) {
                holder.binding.clUse.setBackgroundResource(R.drawable.profile_using_bg)
                holder.binding.tvUse.text = getString(com.lanlatix.weparty.R.string.common_using)
                holder.binding.ivUsing.showView()
                holder.binding.tvUse.setTextColor(getColor(com.lanlatix.frame.commonui.R.color.color_app_main))
            } else {
                holder.binding.clUse.setBackgroundResource(R.drawable.profile_use_bg)
                holder.binding.ivUsing.hideView()
                holder.binding.tvUse.text = getString(com.lanlatix.weparty.R.string.common_use)
                holder.binding.tvUse.setTextColor(getColor(com.lanlatix.weparty.R.color.white))
            }
            holder.binding.tvRemainTime.text = item.frame.expireText
            // A new listener is set on each bind, so a recycled holder always acts on the item it
            // currently shows.
            holder.binding.clUse.setOnClickListener(UseButtonClickListener(this@AvatarFrameItemViewBinder, item))
        }
    }
}
