/*
 * Updates the medal strip in the top-three rank layout from a nullable medal list, used as a
 * (List<MedalInfo>?) -> Unit callback.
 */
package com.lanlatix.weparty.room.rank.adapter

import databinding.ItemTop3RankBinding
import medal.MedalInfo
import medal.MedalScene
import app.ui.visibility.gone
import app.ui.visibility.visible

class Top3RankUpdateObserver(
    private val viewBinding: ItemTop3RankBinding
) : Function1<List<MedalInfo>?, Unit> {
    override fun invoke(list: List<MedalInfo>?) {
        // Null or empty input hides the strip. Any other list is shown in the ranking-profile
        // scene.
        if (!list.isNullOrEmpty()) {
            viewBinding.run {
                vMedalProfile.visible()
                vMedalProfile.setMedalDisplayList(list, MedalScene.RANKING_PROFILE, 2)
            }
        } else {
            viewBinding.run {
                vMedalProfile.gone()
            }
        }
    }
}
