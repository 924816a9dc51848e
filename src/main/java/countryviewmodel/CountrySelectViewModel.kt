package countryviewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.account.login.countryselect.data.Country
import com.lanlatix.weparty.account.login.countryselect.data.countryCodes

/**
 * State of the country picker, shared by the phone input page and its country dialog (both use the
 * activity as owner): the full list, the list shown after a search, and the chosen country.
 */
class CountrySelectViewModel : BaseViewModel() {
    /**
     * The full list, built once by the dialog and kept for later openings.
     */
    var countries: MutableList<Country> = mutableListOf()

    val countryListLiveData = MutableLiveData<List<Country>>()

    val selectedCountryLiveData = MutableLiveData<Country>()

    /**
     * The country of an ISO region code, null when the code is unknown.
     */
    fun getCountry(countryCode: String): Country? = countryCodes[countryCode]
}
