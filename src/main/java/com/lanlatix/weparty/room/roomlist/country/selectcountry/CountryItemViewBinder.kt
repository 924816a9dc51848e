/*
 * Renders one grid cell for each SelectCountryData in the country picker. The view holder only
 * wraps the inflated item binding. Each bind sets the cell's selected state and the name that
 * ProfileModule returns for the code. It also attaches a click handler that passes the code back
 * to the owning activity.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

import com.lanlatix.weparty.room.databinding.ItemCountryRoomListBinding
import country.SelectCountryData

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.profile.ProfileModule

class CountryItemViewBinder(private val listener: SelectRoomListCountryActivity) : ItemViewBinder<SelectCountryData, CountryItemViewBinder.CountryViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CountryViewHolder {
        return CountryViewHolder(ItemCountryRoomListBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: CountryViewHolder, item: SelectCountryData) {
        with(holder.binding) {
            // The handler is set again on every bind, so a recycled cell reports the code of the
            // item it now shows, not the one it showed before.
            root.setOnClickListener { listener.selectCountry(item.countryCode) }
            tvCountry.isSelected = item.isSelected
            tvCountry.text = ProfileModule.getCountryName(item.countryCode)
        }
    }

    class CountryViewHolder(binding: ItemCountryRoomListBinding) : BindingViewHolder<ItemCountryRoomListBinding>(binding)
}
