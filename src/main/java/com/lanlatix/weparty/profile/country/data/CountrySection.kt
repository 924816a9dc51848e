/*
 * Enum of two country sections, HOT and ALL.
 */
package com.lanlatix.weparty.profile.country.data

enum class CountrySection {

    HOT,

    ALL
}
