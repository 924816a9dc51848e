/*
 * Takes a worn medal off: drops its entry from the equipped list, publishes that list, marks the
 * medal owned again, rebuilds the list for the selected type, then calls updateEquippedMedalToNet.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus

internal suspend fun MedalViewModel.unEquipMedalInternal(medal: MedalData) {
    // 不是已佩戴的，则不能卸下
    if (!medal.isEquipped) {
        return
    }
    if (equippedMedals.isEmpty()) {
        return
    }
    // 移除已装备的徽章
    equippedMedals.find { it.medal.medalId == medal.medalId }?.let {
        equippedMedals.remove(it)
    }
    // Published even when no entry matched, so observers always get the current list.
    setLiveValue(equippedMedalsLiveData, equippedMedals, true)
    // 更新徽章状态
    medalsById[medal.medalId]?.apply {
        status = MedalStatus.OWN.status
    }
    // 重新从列表中取出徽章
    selectMedalListByType(selectedType)
    updateEquippedMedalToNet()
}
