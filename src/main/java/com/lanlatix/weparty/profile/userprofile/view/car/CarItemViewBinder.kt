/*
 * Binds one car cell of the profile car grid. It shows the car's effect preview, and when the
 * car's uid matches ProfileModule.getSelfUid() it also shows the expiry text and a use or in-use
 * button. Taps on that button go through CarUseClickListener to the ProfileFragment passed in as
 * carItemListener. For cars owned by another uid, the title and the button layout are hidden.
 */
package com.lanlatix.weparty.profile.userprofile.view.car

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.effect.dynamic.AnimExtraConfig
import app.profile.binding.ItemEffectLayoutBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.effect.EffectPreview.Companion.setUrlWithDefaults
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.GoodUseStatus
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.profile.ProfileFragment
import profile.adapter.ProfileCarItemData
import resource.color
import resource.string
import app.ui.visibility.gone
import app.ui.visibility.visible

class CarItemViewBinder(
    val carItemListener: ProfileFragment,
    val fragmentManager: FragmentManager?,
) : ItemViewBinder<ProfileCarItemData, BindingViewHolder<ItemEffectLayoutBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemEffectLayoutBinding> {
        val binding = ItemEffectLayoutBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemEffectLayoutBinding>, item: ProfileCarItemData) {
        // A null extraConfig counts as false, so by default the preview shows previewUrl rather
        // than url.
        val showUrlFirst = item.car.extraConfig?.showUrlFirst ?: false
        val car = item.car

        val binding = holder.binding
        // Which URL feeds the thumbnail depends on showUrlFirst. The intent extras carry the
        // dynamic resource data for the full effect, together with the CAR goods type.
        binding.effectView.setUrlWithDefaults(
            previewUrl = if (showUrlFirst) car.url else car.previewUrl,
            intent = Intent().apply {
                // An empty dynamicResourceUrl falls back to car.url, so this extra is empty only
                // when both are empty.
                putExtra("dynamicResourceUrl", car.dynamicResourceUrl.ifEmpty { car.url })
                putExtra("newdynamicResourceUrl", car.newDynamicResourceUrl)
                putExtra("new_anim_type", car.newAnimType)
                putExtra("goodsType", StoreGoodType.CAR.type)
            },
            fragmentManager = fragmentManager,
            animExtraConfig = AnimExtraConfig(
                loop = -1,
                autoPlay = true
            )
        )
        // Cars whose uid differs from the current user's get no expiry text and no use button.
        // Only the user's own cars reach the branch that sets up the button.
        if (car.uid != ProfileModule.getSelfUid()) {
            binding.titleText.visibility = View.GONE
            binding.layout.visibility = View.GONE
        } else {
            // Only a status equal to IN_USE is treated as in use. Every other status value gets
            // the use background, white text and a visible icon.
            if (car.status == GoodUseStatus.IN_USE.status) {
                binding.layout.setBackgroundResource(R.drawable.profile_using_bg)
                binding.subtitleText.text = com.lanlatix.weparty.R.string.common_using.string()
                binding.iconImage.gone()
                binding.subtitleText.setTextColor(com.lanlatix.frame.commonui.R.color.color_app_main.color())
            } else {
                binding.layout.setBackgroundResource(R.drawable.profile_use_bg)
                binding.iconImage.visible()
                binding.subtitleText.text = com.lanlatix.weparty.R.string.common_use.string()
                binding.subtitleText.setTextColor(com.lanlatix.weparty.R.color.white.color())
            }
            binding.titleText.text = car.getExpireText()
            // A new listener is attached on each bind, so a recycled holder's click always refers
            // to the item bound at that moment.
            binding.layout.setOnClickListener(CarUseClickListener(this, item))
        }
    }
}
