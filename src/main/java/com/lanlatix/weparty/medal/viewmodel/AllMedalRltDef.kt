/*
 * Requests the user's medals from the view model's medal service with a null status filter and 1
 * as the second argument.
 */
package com.lanlatix.weparty.medal.viewmodel

import kotlinx.coroutines.CoroutineScope

class AllMedalRltDef(private val model: MedalViewModel) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) = model.medalHttpService.value.getUserMedalsWithDefaults(null, 1)
}
