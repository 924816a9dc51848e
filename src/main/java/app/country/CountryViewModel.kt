/*
 * ViewModel that relays the country manager's callbacks into LiveData: setEntities publishes the
 * country list and setPath publishes a country code. It registers with the manager on creation and
 * unregisters when cleared. Results of load() arrive only through those callbacks.
 */
package app.country

import androidx.lifecycle.MutableLiveData
import app.profile.listener.ProfileListener
import user.viewmodel.SingleLiveProvider
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.profile.data.CountryResource
import com.lanlatix.weparty.profile.country.manager.countryManager

class CountryViewModel : BaseViewModel(), SingleLiveProvider, ProfileListener {
    val countryCodeLiveData = MutableLiveData<List<CountryResource>>()

    val countriesLiveData: MutableLiveData<String?> = MutableLiveData()

    init {
        countryManager.addListener(this)
    }

    /** Asks the country manager for the country list; it arrives in countryCodeLiveData. */
    fun load() {
        countryManager.refresh()
    }

    override fun setEntities(countries: List<CountryResource>) {
        setLiveValue(countryCodeLiveData, countries, true)
    }

    override fun setPath(countryCode: String) {
        setLiveValue(countriesLiveData, countryCode, true)
    }

    /**
     * SingleLiveProvider hook; it hands out the LiveData that carries the country code from
     * setPath.
     */
    override fun getSingleLiveData(): MutableLiveData<String?> {
        return countriesLiveData
    }

    override fun onCleared() {
        super.onCleared()
        countryManager.removeListener(this)
    }
}
