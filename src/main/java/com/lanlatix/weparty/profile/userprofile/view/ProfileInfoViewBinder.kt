/*
 * Binds a user's profile info item into a recycler row. createViewHolder inflates the item layout
 * into a BindingViewHolder, and bindViewHolder shows or hides the country row and the profile text
 * depending on which fields of the item's user info are present. Holders are reused across items,
 * so each branch sets visibility explicitly both ways. A row that hid a section for one user
 * therefore shows it again for the next.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.profile.country.manager.countryNameProvider
import com.lanlatix.weparty.profile.userprofile.view.ItemProfileInfoBinding
import com.lanlatix.weparty.profile.userprofile.view.ProfileInfoItem

class ProfileInfoViewBinder : ItemViewBinder<ProfileInfoItem, BindingViewHolder<ItemProfileInfoBinding>>() {

    override fun bindViewHolder(holder: BindingViewHolder<ItemProfileInfoBinding>, item: ProfileInfoItem) {
        // Profile text counts as present only when it is non-null and non-empty, so an empty
        // string hides the section just like null.
        val showUserProfile = !item.userInfo.profile.isNullOrEmpty()
        // The country row is shown only when both the country and its flag are known
        val showCountry = !item.userInfo.country.isNullOrEmpty() && !item.userInfo.flag.isNullOrEmpty()
        with(holder.binding) {
            with(item.userInfo) {
                if (showCountry) {
                    tvCountryLabel.isVisible = true
                    tvCountry.isVisible = true
                    ivNationFlag.isVisible = true
                    // The non-null assertion relies on showCountry, which is true only when
                    // country is non-empty; the label shows the provider's name for the country
                    // rather than the raw value.
                    tvCountry.text = countryNameProvider().getCountryName(country!!)
                    ivNationFlag.setImageUrl(flag)
                } else {
                    // isGone removes these views from layout so the hidden country row takes no
                    // space.
                    tvCountryLabel.isGone = true
                    tvCountry.isGone = true
                    ivNationFlag.isGone = true
                }
                if (showUserProfile) {
                    layoutProfile.isVisible = true
                    tvProfile.isVisible = true
                    tvProfile.text = profile
                } else {
                    layoutProfile.isGone = true
                    tvProfile.isGone = true
                }

            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemProfileInfoBinding> {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = ItemProfileInfoBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

}
