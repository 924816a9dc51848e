package app.profile.section

/**
 * Section list entry carrying one country's flag, country code and name.
 */
class CountryInfo(val nationFlag: String, val countryCode: String, val country: String) : SectionItem()
