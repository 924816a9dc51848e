package com.lanlatix.weparty.room.roomlist.country.selectcountry

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** What the country picker is opened with: the countries it lists and the one marked as chosen. */
class SelectCountryInput(val supportedCountries: ArrayList<String>, val defaultCountry: String)

/** The picked country's code; null when the picker closed without a pick. */
class SelectCountryResult(val country: String?)

/**
 * Opens the room list's country picker (SelectRoomListCountryActivity) with its launch extras and
 * reads back the country it closes with.
 */
class SelectCountryContract : ActivityResultContract<SelectCountryInput, SelectCountryResult>() {
    override fun createIntent(context: Context, input: SelectCountryInput): Intent =
        Intent(context, SelectRoomListCountryActivity::class.java)
            .putStringArrayListExtra("extra_country_list", input.supportedCountries)
            .putExtra("extra_selected_country", input.defaultCountry)

    override fun parseResult(resultCode: Int, intent: Intent?): SelectCountryResult =
        SelectCountryResult(intent?.getStringExtra("result_extra_selected_country"))
}
