/*
 * Lists the twelve zodiac signs, each with a fixed numeric id, and maps each sign to a localized
 * display string.
 */
package com.lanlatix.weparty.profile.data

import com.lanlatix.weparty.profile.R
import resource.string

enum class Constellation(val id: Int) {
    /**
     * Ids start at 1 with Aquarius, so each id equals ordinal plus one: Capricorn has ordinal 11
     * and id 12.
     */
    Aquarius(1),
    Pisces(2),
    Aries(3),
    Taurus(4),
    Gemini(5),
    Cancer(6),
    Leo(7),
    Virgo(8),
    Libra(9),
    Scorpio(10),
    Sagittarius(11),
    Capricorn(12);

    /**
     * The when has no else branch, so adding a constant fails to compile until it gets a string;
     * the text is looked up on every call.
     */
    fun getDisplayName(): String {
        return when (this) {
            Aquarius -> R.string.profile_aquarius.string()
            Pisces -> R.string.profile_pisces.string()
            Aries -> R.string.profile_aries.string()
            Taurus -> R.string.profile_taurus.string()
            Gemini -> R.string.profile_gemini.string()
            Cancer -> R.string.profile_cancer.string()
            Leo -> R.string.profile_leo.string()
            Virgo -> R.string.profile_virgo.string()
            Libra -> R.string.profile_libra.string()
            Scorpio -> R.string.profile_scorpio.string()
            Sagittarius -> R.string.profile_sagittarius.string()
            Capricorn -> R.string.profile_capricorn.string()
        }
    }

    companion object
}
