/*
 * Requests the user's medals filtered by the EQUIPPED status code, with 1 as the second argument,
 * through the view model's medal service.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.weparty.module.medal.data.MedalStatus
import kotlinx.coroutines.CoroutineScope

class EquippedMedalRltDef(private val model: MedalViewModel) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) = model.medalHttpService.value.getUserMedalsWithDefaults(MedalStatus.EQUIPPED.status, 1)
}
