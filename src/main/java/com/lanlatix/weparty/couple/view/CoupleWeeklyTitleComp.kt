package com.lanlatix.weparty.couple.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import binding.TabPagerBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.module.couple.data.CpFerrisWheel

/**
 * The top of the couple weekly list: the "ferris wheel" of this week's leading couples
 * (activity/getCpFerrisWheel), one seat per entry in rank order. The wheel's effect view shows
 * only while some seat holds a couple; placeholder seats (no couples) stay empty.
 */
class CoupleWeeklyTitleComp(activity: FragmentActivity, private val binding: TabPagerBinding) : ViewComponent(activity) {

    /** The wheel's seats, by rank. */
    var seats: List<CpFerrisWheel> = emptyList()
        private set

    fun setData(list: List<CpFerrisWheel>) {
        seats = list.sortedBy { it.rank }
        val anyCouple = seats.any { !it.couples.isNullOrEmpty() }
        binding.svgaView.visibility = if (anyCouple) View.VISIBLE else View.GONE
    }

    /** Drops the seats when the page goes away. */
    fun destroy() {
        seats = emptyList()
    }
}
