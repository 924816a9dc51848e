/*
 * Builds the fixed list of ways a user can gain level experience and publishes it through intros
 * for the screen to observe. loadIntros runs in viewModelScope, so the work stops if the view
 * model is cleared. Each call builds a fresh list and replaces the previous value. One entry
 * depends on the current user's level, which is read from the profile module.
 */
package com.lanlatix.weparty.level.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.profile.ProfileModule
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import resource.ResourceUtils

class LevelIntroViewModel : BaseViewModel() {

    val intros = MutableLiveData<List<LevelIntroItemData>>()

    fun loadIntros() {
        viewModelScope.launch {
            val list = mutableListOf<LevelIntroItemData>()
            // The numbers passed to the experience strings are format arguments, such as 30 for
            // this send-gift entry.
            list.add(
                LevelIntroItemData(
                    ResourceUtils.getString(R.string.level_cost_coin),
                    ResourceUtils.getString(R.string.level_exp_coin, 30),
                    R.drawable.level_upgrade_send_gift_ic
                )
            )
            val selfUserInfo = ProfileModule.getSelfInfo()
            // A missing profile counts as level 0, so the recharge entry is left out. Level 131
            // gives six entries, while level 130 or below gives five.
            if((selfUserInfo?.level ?: 0) > 130)
                list.add(
                    LevelIntroItemData(
                        ResourceUtils.getString(R.string.level_recharge_coins),
                        ResourceUtils.getString(R.string.level_exp_coin, 7),
                        R.drawable.level_upgrade_recharge_coins_ic
                    )
                )
            list.add(
                LevelIntroItemData(
                    ResourceUtils.getString(R.string.level_enter_room),
                    ResourceUtils.getString(R.string.level_exp_day, 20),
                    R.drawable.level_upgrade_enter_room_ic
                )
            )
            // The VIP entry is the only one built with a null second text.
            list.add(
                LevelIntroItemData(
                    ResourceUtils.getString(R.string.level_purchase_vip),
                    null,
                    R.drawable.level_upgrade_open_vip_ic
                )
            )
            list.add(
                LevelIntroItemData(
                    ResourceUtils.getString(R.string.level_share_room),
                    ResourceUtils.getString(R.string.level_exp_day, 20),
                    R.drawable.level_upgrade_share_room_ic
                )
            )
            list.add(
                LevelIntroItemData(
                    ResourceUtils.getString(R.string.level_join_activitys),
                    ResourceUtils.getString(R.string.level_speed_up_upgrade),
                    R.drawable.level_upgrade_activity_ic
                )
            )
            intros.setLiveValue(list, true)
        }
    }
}
