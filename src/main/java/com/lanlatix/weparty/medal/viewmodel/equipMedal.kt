/*
 * Equips one medal and keeps three views in step: the medal's own status, the equipped list
 * published through its LiveData, and the matching medalsById entry. It then re-runs
 * selectMedalListByType for selectedType and calls updateEquippedMedalToNet.
 */
package com.lanlatix.weparty.medal.viewmodel

import app.medal.item.EquippedMedalItemData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus

internal fun MedalViewModel.equipMedalInternal(medal: MedalData) {
    // A medal already marked as equipped is left unchanged.
    if (medal.isEquipped) return
    // No more than five medals can be equipped; signal the limit instead of adding
    if (equippedMedals.size >= 5) {
        BaseViewModel.setLiveValue(medalCount, 0, true)
    } else {
        medal.status = MedalStatus.EQUIPPED.status
        equippedMedals.add(EquippedMedalItemData(medal))
        BaseViewModel.setLiveValue(equippedMedalsLiveData, equippedMedals, true)
        medalsById.get(medal.medalId)?.status = MedalStatus.EQUIPPED.status
        selectMedalListByType(selectedType)
        updateEquippedMedalToNet()
    }
}
