/*
 * Fills the three podium slots of the rocket ranking panel from the view model's rank map, keyed
 * by ranks 1 to 3. Each slot's rank badge and avatar frame are fixed images set once in onCreate.
 * The avatar, name and coin count are rebound on every topRanks emission, and a missing rank falls
 * back to an entry that holds only its rank number.
 */
package com.lanlatix.weparty.game.rocket.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.game.databinding.LayoutRocketRankTopUserBinding
import com.lanlatix.weparty.game.databinding.LayoutRocketRankTop3PanelBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import app.rocket.RocketRankUserInfo

class RocketRandListComp(lifecycleOwner: LifecycleOwner, private val binding: LayoutRocketRankTop3PanelBinding) : ViewComponent(lifecycleOwner) {

    /**
     * The coin total goes into tvRankNum as plain text, and each bind replaces the slot's click
     * listener with one holding this entry, so a tap uses the latest data.
     */
    private fun bindRankItem(rankItem: LayoutRocketRankTopUserBinding, info: RocketRankUserInfo) {
        rankItem.avatarIv.setImageUrl(info.avatar)
        rankItem.nameTv.text = info.name
        rankItem.tvRankNum.text = info.coins.toString()

        rankItem.root.setOnClickListener(RankInfoClickListener(info))
    }

    private val rocketViewModel by viewModels<RocketViewModel>(
        factoryProducer = { GameViewModelFactory() }
    )

    override fun onCreate() {
        super.onCreate()
        // Observing on viewLifecycleOwner ties the updates to the view's lifecycle.
        rocketViewModel.topRanks.observe(viewLifecycleOwner) { map ->
             // 名次缺失时用只带名次的空数据占位
             bindRankItem(binding.vTop1, map[1] ?: RocketRankUserInfo(1))
             // If the map holds only keys 1 and 3, the second slot is rebound to
             // RocketRankUserInfo(2), so the previous second place does not stay on screen.
             bindRankItem(binding.vTop2, map[2] ?: RocketRankUserInfo(2))
             bindRankItem(binding.vTop3, map[3] ?: RocketRankUserInfo(3))
        }

        // The badges and frames don't depend on ranking data, so they are set once, apart from the
        // observer.
        binding.vTop1.topRankIv.setImageResource(R.drawable.game_rocket_top1_ic)
        binding.vTop1.avatarFrameIv.setImageResource(R.drawable.game_rocket_top1_avatar_frame_ic)

        binding.vTop2.topRankIv.setImageResource(R.drawable.game_rocket_top2_ic)
        binding.vTop2.avatarFrameIv.setImageResource(R.drawable.game_rocket_top2_avatar_frame_ic)

        binding.vTop3.topRankIv.setImageResource(R.drawable.game_rocket_top3_ic)
        binding.vTop3.avatarFrameIv.setImageResource(R.drawable.game_rocket_top3_avatar_frame_ic)
    }


}
