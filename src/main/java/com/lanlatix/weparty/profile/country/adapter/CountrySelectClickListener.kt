/*
 * On click, saves the chosen country's code through countryManager, then calls finish within
 * countryListItem's scope.
 */
package com.lanlatix.weparty.profile.country.adapter

import android.view.View
import app.profile.section.CountryInfo
import com.lanlatix.weparty.profile.country.manager.countryManager

class CountrySelectClickListener(private val itemBinder: CountryItemBinder, private val item: CountryInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        itemBinder.countryListItem.run {
            countryManager.saveCountry(item.countryCode)
            // Runs only after the save has been requested.
            finish()
        }
    }
}
