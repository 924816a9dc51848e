/*
 * Section list entry that wraps a CountrySection, so it shares the SectionItem type with
 * CountryInfo.
 */
package app.profile.section

import com.lanlatix.weparty.profile.country.data.CountrySection

class CountrySectionItem(val section: CountrySection) : SectionItem()
