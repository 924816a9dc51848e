/*
 * RewardItem2 case holding an optional title text, null by default.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

data class RewardTitleItem(
        val title: String? = null
) : RewardItem2()
