/*
 * Forwards a row click to the adapter's fragment, passing the Country captured for that row.
 */
package app.countryselect2

import android.view.View
import com.lanlatix.weparty.account.login.countryselect.data.Country

class CountryClickListener(val adapter: CountryAdapter, val item: Country) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.fragment.onCountrySelect(item)
    }
}
